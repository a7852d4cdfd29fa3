/*
 * Shows the signed-in user's profile as a fixed list of nine rows, and opens an edit screen when a
 * row is tapped. ProfileSetupAdapter reads every row directly from the LoginModel of the current
 * UserAccount. The click listener turns a tapped list position into a row index and passes it as
 * the "type" extra to ProfileSetupEditActiviy. When that activity returns RESULT_OK,
 * onActivityResult shows a notice and redraws the list, so the rows pick up any change already
 * written to the shared LoginModel.
 */
package com.M.UI.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractLocalListFragment;
import com.M.UI.MConstant;
import com.M.UI.views.ProfileSetupListItemView;
import com.M.database.table.UserAccount;
import com.M.model.BaseModel;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class ProfileSetupFragment extends AbstractLocalListFragment<BaseModel> {

    /**
     * Returned by generateOnClickListener; it ignores header rows and taps made while the account
     * has no login model.
     */
    private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


            if (!isHeaderView(position)) {
                // List positions count header views but the adapter does not, so the header count
                // is removed first; with one header, list position 3 becomes adapter row 2.
                position = position - getListView().getHeaderViewsCount();

                UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();

                LoginModel loginModel = userAccount.getUserLoginModel();

                // Without a login model the tap does nothing.
                if (loginModel != null) {

                    // The intent is built first and the default case sets it to null, so only the
                    // row types listed here reach startActivityForResult.
                    Intent intent = new Intent(getSupportActivity(), ProfileSetupEditActiviy.class);


                    // only these rows open the editor; nickname and mobile are read-only
                    switch (position) {
                        case MConstant.PROFILESETUP_EDIT_TYPE_NAME:
                        case MConstant.PROFILESETUP_EDIT_TYPE_SEX:
                        case MConstant.PROFILESETUP_EDIT_TYPE_BIRTH:
                        case MConstant.PROFILESETUP_EDIT_TYPE_EMAIL:
                        case MConstant.PROFILESETUP_EDIT_TYPE_ADDRESS:
                        case MConstant.PROFILESETUP_EDIT_TYPE_PASSWD:
                            break;
                        case MConstant.PROFILESETUP_EDIT_TYPE_SECRET:
                            // When isquestion is nonzero the tap is dropped; this row's editor
                            // opens only when isquestion is 0.
                            if(loginModel.isquestion!=0){
                                return;
                            }
                            break;
                        default:
                            intent = null;
                            break;
                    }

                    if (intent != null) {
                        // The adapter row index tells the edit activity which field to edit, so
                        // the MConstant row types must stay in step with the case order in
                        // getView.
                        intent.putExtra("type", position);
                        startActivityForResult(intent, MConstant.PROFILESETUP_EDIT_ACTIVITY_REQUEST);
                    }
                }

            }
        }
    };

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new ProfileSetupAdapter();
        getListView().setAdapter(listDataAdapter);
    }

    @Override
    protected AdapterView.OnItemClickListener generateOnClickListener() {
        return listViewOnItemClickListener;
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Pull-to-refresh is off; the rows come from the in-memory login model and are redrawn
        // only through notifyDataSetChanged.
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == MConstant.PROFILESETUP_EDIT_ACTIVITY_REQUEST && resultCode == Activity.RESULT_OK) {
            Crouton.makeText(getActivity(), "修改成功", Style.INFO).show();
            // Redrawing makes getView read the LoginModel fields again, so an edit that updated
            // the model shows up without a reload.
            listDataAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Backs the list with a fixed row layout rather than a data list; getItem returns null and
     * each row's content is chosen by position alone.
     */
    public class ProfileSetupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Must match cases 0 to 8 in getView, because a position with no case keeps whatever
            // label and value the reused view already had.
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused views are cast back without a check, which holds because this adapter only
            // creates ProfileSetupListItemView rows.
            ProfileSetupListItemView setupListItemView = convertView == null ? new ProfileSetupListItemView(getActivity()) : (ProfileSetupListItemView) convertView;


            // The model is read on every call rather than cached, which is what lets
            // notifyDataSetChanged show fresh values.
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();

            LoginModel userLoginModel = userAccount.getUserLoginModel();


            switch (position) {
                case 0:

                    setupListItemView.setSetupItemLabel("昵称：");
                    setupListItemView.setSetupItemValue(userLoginModel.nickname);

                    break;
                case 1:
                    setupListItemView.setSetupItemLabel("姓名：");
                    setupListItemView.setSetupItemValue(userLoginModel.realname);
                    break;
                case 2:
                    setupListItemView.setSetupItemLabel("性别：");
                    setupListItemView.setSetupItemValue(userLoginModel.sex);
                    break;
                case 3:
                    setupListItemView.setSetupItemLabel("生日：");
                    setupListItemView.setSetupItemValue(userLoginModel.birthday);
                    break;
                case 4:
                    setupListItemView.setSetupItemLabel("邮箱：");
                    setupListItemView.setSetupItemValue(userLoginModel.email);
                    break;
                case 5:
                    setupListItemView.setSetupItemLabel("地址：");

                    // Province, city and street are joined with no separator, and a null part
                    // becomes empty; province "X", city null and address "Y" give "XY".
                    String address =
                            (userLoginModel.province == null ? "" : userLoginModel.province)
                                    + (userLoginModel.city == null ? "" : userLoginModel.city)
                                    + (userLoginModel.address == null ? "" : userLoginModel.address);


                    setupListItemView.setSetupItemValue(address);

                    break;
                case 6:
                    setupListItemView.setSetupItemLabel("手机：");
                    setupListItemView.setSetupItemValue(userLoginModel.mobile);
                    break;

                case 7:
                    // The last two rows are actions, so their value is set to empty to clear any
                    // text left in a reused view.
                    setupListItemView.setSetupItemLabel("修改密码");
                    setupListItemView.setSetupItemValue("");
                    break;
                case 8:
                    setupListItemView.setSetupItemLabel("密码保护");
                    setupListItemView.setSetupItemValue("");
                    break;
            }


            return setupListItemView;
        }
    }
}
