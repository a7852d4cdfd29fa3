package com.M.UI.launch;

import android.os.Bundle;

import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

/**
 * Binds a mobile number to an account that logged in without one. Hosts SMSMessageVerifyFragment
 * in bind mode; the fragment reads the extras "nickname", "mobile" and "passwd" and ends this
 * screen with RESULT_OK once the mobile is bound.
 */
public class BindMobileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is set up before the fragment is attached.
        initialiseActionBar();

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            SMSMessageVerifyFragment messageVerifyFragment = new SMSMessageVerifyFragment();
            // The bind type is set before the commit. It is what puts the shared verify fragment
            // into bind mode.
            messageVerifyFragment.setType(MConstant.TXTMESSAGE_USE_TYPE_USER_BIND);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, messageVerifyFragment).commit();
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        // The title is fixed, and the right menu is disabled above.
        navigationBar.resetTitleMenu("绑定手机");
    }
}
