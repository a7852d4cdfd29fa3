/*
 * Shows a fixed four-row settings menu in a list with pull-to-refresh turned off, and routes each
 * row tap to one action: open the feedback screen, run an update check, open the about page in the
 * browser activity, or log out. The update check and the logout each go through their own
 * SingleRequestHelper, which reports back to this fragment through the OnSingleRequestListener
 * callbacks. Each callback compares the finished request by identity with the stored field to tell
 * the two apart. It then clears that request and its helper, so the next tap starts a fresh one.
 */
package com.M.UI.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.M.UI.AbstractLocalListFragment;
import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.launch.LaunchActivity;
import com.M.UI.views.ProfileMoreItemView;
import com.M.model.BaseModel;
import com.M.model.MUserManager;
import com.M.model.UpdateCheckModel;
import com.M.net.M004LogoutRequest;
import com.M.net.M005UpdateCheckRequest;
import com.M.net.MBaseRequest;
import com.M.net.MProductClient;
import com.M.utils.AppUtility;
import com.M.utils.UIUtility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MoreFlagment extends AbstractLocalListFragment<BaseModel> implements SingleRequestHelper.OnSingleRequestListener{

    /**
     * Each action keeps one request and helper pair. The pair is non-null only while that action's
     * request is running, and a callback nulls it when the request ends in success, failure or
     * cancel.
     */
    private M004LogoutRequest logoutRequest;
    private SingleRequestHelper<M004LogoutRequest> requestHelper;
    private M005UpdateCheckRequest updateCheckRequest;
    private SingleRequestHelper<M005UpdateCheckRequest> updateCheckRequestHelper;

    @Override
    protected void buildListAdapter() {
        listDataAdapter = new ProfileMoreAdapter();
        getListView().setAdapter(listDataAdapter);

    }

    @Override
    protected AdapterView.OnItemClickListener generateOnClickListener() {
        return listViewOnItemClickListener;
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    /**
     * The list position counts header views, so the header count is subtracted to get the row
     * index. For example, with one header, position 2 gives pos 1, which is the update check. The
     * case order must match the titles in ProfileMoreAdapter.getView.
     */
    private AdapterView.OnItemClickListener listViewOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
            if(!(isHeaderView(position))){
                int pos = position - getListView().getHeaderViewsCount();
                switch (pos){
                    case 0:
                        // 意见反馈
                        Intent intent = new Intent(getSupportActivity(), WriteFeedbackActivity.class);
                        startActivityForResult(intent, MConstant.WRITEFEEDBACK_ACTIVITY_REQUEST_CODE);
                        break;
                    case 1:
                        // 版本检查
                        if(updateCheckRequestHelper == null){
                            // The helper is created lazily and reused until a callback clears it.
                            updateCheckRequestHelper = new SingleRequestHelper<M005UpdateCheckRequest>(getSupportActivity(), MoreFlagment.this);
                        }

                        // A new request object is built on every tap and stored in the field, so
                        // the callbacks' identity checks match only the latest request.
                        updateCheckRequest = new M005UpdateCheckRequest(updateCheckRequestHelper);
                        updateCheckRequestHelper.startRequest(updateCheckRequest, "正在检查更新...", MConstant.UPGRADECHECK_PROGRESS_REQUEST);
                        break;
                    case 2:
                        // 关于
                        intent = new Intent(getSupportActivity(), BrowserWebActivity.class);
                        intent.putExtra("type", MConstant.WEBBROWSER_TYPE_ABOUT);
                        intent.putExtra("title", "关于");
                        intent.putExtra("url", MProductClient.WEBBROWSER_ABOUT_URL);
                        startActivity(intent);
                        break;
                    case 3:
                        // 退出
                        if(requestHelper == null){
                            requestHelper = new SingleRequestHelper<M004LogoutRequest>(getActivity(), MoreFlagment.this);
                        }

                        logoutRequest = new M004LogoutRequest(requestHelper);
                        requestHelper.startRequest(logoutRequest, "正在退出...", MConstant.LOGOUT_PROGRESS_REQUEST);

                        break;
                }
            }
        }
    };

    /**
     * Supplies exactly four rows with no backing items, so getItem returns null. Each row is only
     * a title chosen by position.
     */
    public class ProfileMoreAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 4;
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

            // Recycled views are cast back to ProfileMoreItemView; this adapter creates no other
            // view type.
            ProfileMoreItemView profileMoreItemView = (ProfileMoreItemView)convertView;
            if (convertView == null) {
                profileMoreItemView = new ProfileMoreItemView(getActivity());
            }

            switch (position){
                case 0:
                    profileMoreItemView.setTitle("意见反馈");
                    break;
                case 1:
                    // Appends the installed version name, wrapped in a font tag, to the update
                    // check title.
                    profileMoreItemView.setTitle("版本检查" + "<font color=\"#515151\">(v" + AppUtility.getAppVersionName() + ")</font>");
                    break;
                case 2:
                    profileMoreItemView.setTitle("关于");
                    break;
                case 3:
                    profileMoreItemView.setTitle("退出登录");
                    break;
            }

            return profileMoreItemView;
        }
    }

    @Override
    public void onSingleRequestSuccess(MBaseRequest baseRequest) {
        // Matching is by reference, so a callback for any other request falls through both
        // branches and does nothing.
        if(baseRequest == logoutRequest){
            // Clears the current user, then starts LaunchActivity with FLAG_ACTIVITY_CLEAR_TOP and
            // finishes the host activity, so the signed-out screen is not left behind in the back
            // stack.
            MUserManager.getInstance().logoutCurrent();
            requestHelper = null;
            logoutRequest = null;

            Intent intent = new Intent(getActivity(), LaunchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
        else if(baseRequest == updateCheckRequest){
            // The model is read before the field is nulled on the next lines.
            UpdateCheckModel updateCheckModel = updateCheckRequest.getModel();

            updateCheckRequest = null;
            updateCheckRequestHelper = null;

            // Compares the server's version code with the installed one. A server value of 12
            // against an installed 11 opens the upgrade dialog. Equal or lower values show the
            // up-to-date message instead.
            if (updateCheckModel.versioncode > AppUtility.getAppVersionCode()) {
                UIUtility.showUpgradeDialog(getActivity(), updateCheckModel);
            } else {
                Crouton.makeText(getActivity(), "您当前的星悦会版本是最新版本！", Style.INFO).show();
            }
        }
    }

    @Override
    public void onSingleRequestFail(MBaseRequest baseRequest) {
        // Failure and cancel only reset state, so the user can tap the row again. This fragment
        // shows no message for them.
        if(baseRequest == logoutRequest){
            requestHelper = null;
            logoutRequest = null;

        }
        else if(baseRequest == updateCheckRequest){
            updateCheckRequest = null;
            updateCheckRequestHelper = null;
        }
    }

    @Override
    public void onSingleRequestCancel(MBaseRequest baseRequest) {
        if(baseRequest == logoutRequest){
            requestHelper = null;
            logoutRequest = null;
        }
        else if(baseRequest == updateCheckRequest){
            updateCheckRequest = null;
            updateCheckRequestHelper = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The "feedback sent" message appears only when the feedback screen returns RESULT_OK for
        // this request code.
        if(requestCode == MConstant.WRITEFEEDBACK_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            Crouton.makeText(getActivity(), "意见反馈已发送", Style.INFO).show();
        }
    }

}
