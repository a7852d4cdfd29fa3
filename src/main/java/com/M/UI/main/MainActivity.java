/*
 * Hosts the app's five-tab home screen. Each tab takes its label, fragment class and icon from
 * three parallel arrays at the same index. The selected tab position drives the navigation bar's
 * title, its side buttons and what their clicks open. On every resume or tab change, shared global
 * data decides whether the message badge on the profile tab is shown and whether an upgrade check
 * starts. A back press counted in a static field must be repeated to exit through the launch
 * activity.
 */
package com.M.UI.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.M.UI.BrowserWebActivity;
import com.M.UI.CheckInRequestHelper;
import com.M.UI.CheckUpgradeRequestHelper;
import com.M.UI.MConstant;
import com.M.UI.launch.LaunchActivity;
import com.M.UI.profile.MoreActivity;
import com.M.UI.profile.ProfileSetupActivity;
import com.M.UI.share.WriteShareActivity;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseTabActivity;
import com.M.data.GlobalShareData;
import com.M.mproduct.R;
import com.M.net.MProductClient;
import com.M.utils.AppUtility;
import com.M.utils.Utility;
import com.igexin.slavesdk.MessageManager;
import com.readystatesoftware.viewbadger.BadgeView;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MainActivity extends BaseTabActivity {
    /**
     * Back presses since the last resume or tab change; being static, the count is shared by all
     * instances and survives recreation of the activity.
     */
    private static int quitCounter = 0;

    /**
     * Dot over the profile tab icon (index 4); null until initialiseValues runs.
     */
    private BadgeView badgeView;

    /**
     * Labels double as tab tags and navigation bar titles; entry i must line up with
     * fragmentArray[i] and mImageViewArray[i].
     */
    private String mTextviewArray[] = {
            "示例活动", "示例商城", "示例分享", "示例服务", "个人中心",
    };

    private Class fragmentArray[] = {MActivityTimeLineFragment.class,
            MPointsActivityFragment.class,
            MShareTimeLineFragment.class,
            MServiceFragment.class,
            MProfileFragment.class
    };

    /**
     * Its length sets how many tabs initialiseTabItems creates, so the other two arrays must be at
     * least this long.
     */
    private int mImageViewArray[] = {R.drawable.tab_bulletin_btn,
            R.drawable.tab_points_btn,
            R.drawable.tab_shares_btn,
            R.drawable.tab_service_btn,
            R.drawable.tab_profile_btn};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化个推推送
        MessageManager.getInstance().initialize(this.getApplicationContext());
        setTabWidgetBg(R.drawable.tab_widget_bg);
        initialiseActionBar();
        initialiseValues(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //初始化个推推送
        MessageManager.getInstance().initialize(this.getApplicationContext());
        // Returning to the screen restarts the count, so an earlier press never combines with a
        // later one into an exit.
        quitCounter = 0;
        resetMsgNotify(GlobalShareData.getInstance().getMsgCount() > 0);
        checkClientUpdate();
        CheckInRequestHelper.getInstance().startCheckIn();
    }

    @Override
    public void onBackPressed() {
        // Odd counts only warn and even counts exit: from 0 the first press makes 1 and shows the
        // hint, and the second makes 2 and exits.
        quitCounter++;
        if (quitCounter % 2 == 0) {
            // CLEAR_TOP removes the activities above an existing LaunchActivity in the task, and
            // the EXIT extra is handed to it before this activity finishes.
            Intent intent = new Intent(this, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
            finish();
        } else {
            Crouton.makeText(this, "再按一次回退键退出应用！", Style.CONFIRM).show();
        }

    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    private void initialiseValues(Bundle savedInstanceState) {
        // The badge is anchored to the profile tab's icon view and sized 9dp square, converted to
        // pixels.
        View widget = getTabWidgetItem(4);
        View tabIconView = widget.findViewById(R.id.imageview);
        badgeView = new BadgeView(this, tabIconView);
        badgeView.setWidth(Utility.dip2px(9));
        badgeView.setHeight(Utility.dip2px(9));
    }

    private void initialiseActionBar() {
        int tab_pos = getTabHost().getCurrentTab();

        // If no custom navigation bar exists yet, the default one is installed and then fetched
        // again.
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        if (navigationBar == null) {
            initDefaultActionbar();
            navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        }
        // Both side buttons are turned off first and only the cases below turn them back on, so
        // tabs 0 and 3 show just a title.
        navigationBar.disableLeftMenu(true);
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu(mTextviewArray[tab_pos]);

        // These cases must match onRightMenuClicked and onLeftMenuClicked: tab 1 gives help, tab 2
        // writes a share, and tab 4 opens setup on the left and more on the right.
        switch (tab_pos) {
            case 1:
                navigationBar.disableRightMenu(false);
                navigationBar.resetRightNaviMenuBg(R.drawable.nav_question_btn);
                break;
            case 2:
                navigationBar.disableRightMenu(false);
                navigationBar.resetRightNaviMenuBg(R.drawable.nav_write_btn);
                break;
            case 4:
                navigationBar.disableLeftMenu(false);
                navigationBar.disableRightMenu(false);
                navigationBar.resetLeftNaviMenuBg(R.drawable.nav_setup_btn);
                navigationBar.resetRightNaviMenuBg(R.drawable.nav_more_btn);
                break;
        }
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);

        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);

        return view;
    }

    @Override
    protected void initialiseTabItems(Bundle savedInstanceState) {
        int count = mImageViewArray.length;
        for (int i = 0; i < count; i++) {
            View tabItemView = getTabItemView(i);
            TabHost.TabSpec tabSpec = getTabHost().newTabSpec(mTextviewArray[i]).setIndicator(tabItemView);
            TabInfo tabInfo = new TabInfo(mTextviewArray[i], fragmentArray[i], savedInstanceState);
            addTab(tabSpec, tabInfo);
            setTabWidgetItemBg(i, R.drawable.tab_selector_background);
        }

        // On a fresh start onTabChanged is run for the first tab so its title, buttons and badge
        // are set; after recreation this is skipped.
        if (savedInstanceState == null) {
            onTabChanged(mTextviewArray[0]);
        }
    }

    @Override
    public void onTabChanged(String tag) {
        // After super switches the fragment, the bar is rebuilt for the new tab and the back-press
        // count is reset.
        super.onTabChanged(tag);
        initialiseActionBar();
        quitCounter = 0;
        resetMsgNotify(GlobalShareData.getInstance().getMsgCount() > 0);
        checkClientUpdate();
    }

    @Override
    public void onLeftMenuClicked() {
        startSetup();
    }

    @Override
    public void onRightMenuClicked() {
        // The action follows the tab that showed the button; tab 1 opens a help page in
        // BrowserWebActivity with type 10, a title and the help URL.
        int tab_pos = getTabHost().getCurrentTab();
        switch (tab_pos) {
            case 1:
                Intent intent = new Intent(this, BrowserWebActivity.class);
                intent.putExtra("type", 10);
                intent.putExtra("title", "示例商城帮助");
                intent.putExtra("url", MProductClient.WEBBROWSER_ACTIVITY_HELP_URL);
                startActivity(intent);
                break;
            case 2:
                startWriteShare();
                break;
            case 4:
                startMore();
                break;
        }
    }

    @Override
    public void onTitleMenuClicked() {
        int tab_pos = getTabHost().getCurrentTab();
        switch (tab_pos) {
            case 2:
                // Tapping the title on the share tab scrolls its timeline to the top; instanceof
                // also rejects a null or different fragment.
                Fragment fragment = getmLastTab().getFragment();
                if (fragment instanceof MShareTimeLineFragment) {
                    MShareTimeLineFragment timeLineFragment = (MShareTimeLineFragment) fragment;
                    timeLineFragment.scrollToTop();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh happens only after a successful return from WriteShareActivity, and only while
        // the share timeline fragment is current.
        if (requestCode == MConstant.WRITESHARE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Fragment fragment = getmLastTab().getFragment();
            if (fragment instanceof MShareTimeLineFragment) {
                MShareTimeLineFragment timeLineFragment = (MShareTimeLineFragment) fragment;
                timeLineFragment.startRefresh();
            }
        }

    }

    private void startWriteShare() {
        Intent intent = new Intent(this, WriteShareActivity.class);
        intent.putExtra("aid", "");
        startActivityForResult(intent, MConstant.WRITESHARE_ACTIVITY_REQUEST_CODE);
    }

    private void startSetup() {
        Intent intent = new Intent(this, ProfileSetupActivity.class);
        startActivity(intent);
    }

    private void startMore() {
        Intent intent = new Intent(this, MoreActivity.class);
        startActivity(intent);
    }

    private void resetMsgNotify(boolean show) {
        // The null check covers any call made before initialiseValues has created the badge.
        if (badgeView != null) {
            if (show) {
                badgeView.setBackgroundResource(R.drawable.flag_notify_small_circle);
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }

    private void checkClientUpdate() {
        // The upgrade check starts only when the version code in shared data is above the
        // installed one: 12 against 10 starts it, and 10 against 10 does not.
        if (GlobalShareData.getInstance().getVersionCode() > AppUtility.getAppVersionCode()) {
            CheckUpgradeRequestHelper.getInstance().startUpgradeCheck();
        }
    }
}
