/*
 * Hosts MShareTimeLineFragment in the activity's content area, set up to show the signed-in user's
 * own shares. It passes the user's card number and a fixed share id, and sets the navigation bar
 * title with the right menu disabled.
 */
package com.M.UI.profile;

import android.os.Bundle;

import com.M.UI.main.MShareTimeLineFragment;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.database.table.UserAccount;
import com.M.model.LoginModel;
import com.M.model.MUserManager;

public class MyShareListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialiseValues(savedInstanceState);
        initialiseActionbar();

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so a duplicate is not stacked.
        if (savedInstanceState == null) {
            MShareTimeLineFragment timeLineFragment = new MShareTimeLineFragment();
            // Requires a signed-in user, because the account and its login model are used directly
            // to get the card number.
            UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
            LoginModel loginModel = userAccount.getUserLoginModel();
            timeLineFragment.setUsercardNO(loginModel.usercardno);
            timeLineFragment.setShareAid("mysharefragment");
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, timeLineFragment).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initialiseValues(Bundle savedInstanceState) {

    }

    private void initialiseActionbar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        // Title and menu setup are skipped when the action bar has no custom view.
        if(navigationBar != null) {
            navigationBar.resetTitleMenu("我的星悦分享");
            navigationBar.disableRightMenu(true);
        }
    }

}
