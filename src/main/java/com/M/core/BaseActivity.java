package com.M.core;

import android.view.ViewGroup;

import com.M.UI.views.NavigationBar;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

/**
 * Base of every screen: installs the common NavigationBar as the action bar's custom view and
 * tells the application which activity is in the foreground.
 */
public class BaseActivity extends SherlockFragmentActivity implements NavigationBar.OnNavigationBarListener {

    @Override
    protected void onResume() {
        super.onResume();
        BaseApplication application = BaseApplication.getInstance();
        // Both fields point at the foreground screen from here until onPause.
        application.setCurrentRunningActivity(this);
        application.setActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only cleared when still pointing at this screen; the next screen may already have
        // registered itself.
        BaseApplication application = BaseApplication.getInstance();
        if (application.getCurrentRunningActivity() == this) {
            application.setCurrentRunningActivity(null);
        }
        if (application.getActivity() == this) {
            application.setActivity(null);
        }
    }

    // A notice still queued for this screen would hold up every later one.
    @Override
    protected void onDestroy() {
        Crouton.clearCroutonsForActivity(this);
        super.onDestroy();
    }

    /**
     * Puts a new NavigationBar in the action bar (custom view on, title and home off) and listens to
     * its three menus. Screens reach it through getSupportActionBar().getCustomView().
     */
    protected void initDefaultActionbar() {
        ActionBar actionBar = getSupportActionBar();
        NavigationBar navigationBar = new NavigationBar(this);
        // MATCH_PARENT makes the NavigationBar fill the whole action bar.
        actionBar.setCustomView(navigationBar, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.setDisplayShowCustomEnabled(true);
        // Title and home are hidden so that only the NavigationBar shows.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        // The listener is this activity, so subclasses override the three callbacks below to react
        // to the menus.
        navigationBar.setNavigationListener(this);
    }

    // 默认左侧按钮为返回
    @Override
    public void onLeftMenuClicked() {
        finish();
    }

    @Override
    public void onTitleMenuClicked() {
    }

    @Override
    public void onRightMenuClicked() {
    }
}
