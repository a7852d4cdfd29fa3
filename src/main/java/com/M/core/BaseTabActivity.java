package com.M.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import com.M.mproduct.R;

import java.util.HashMap;

/**
 * Tab screen whose tabs are fragments kept in one container: the TabHost only draws the tab
 * widget, its own content is a zero-sized dummy. Switching tabs hides the last fragment and shows
 * the new one, so each fragment keeps its state and gets onHiddenChanged.
 */
public abstract class BaseTabActivity extends BaseActivity implements TabHost.OnTabChangeListener {

    private TabHost mTabHost;
    private HashMap<String, TabInfo> mapTabInfo = new HashMap<String, TabInfo>();
    private TabInfo mLastTab = null;

    /**
     * One tab: its tag, the fragment class built on first use and the arguments given to it.
     */
    public class TabInfo {
        private String tag;
        /**
         * clss and args are used only when the fragment is first built in onTabChanged.
         */
        private Class clss;
        private Bundle args;
        private Fragment fragment;

        public TabInfo(String tag, Class clazz, Bundle args) {
            this.tag = tag;
            this.clss = clazz;
            this.args = args;
        }

        public Fragment getFragment() {
            return fragment;
        }
    }

    /**
     * Gives the TabHost an empty view as tab content; the real content is the fragment.
     */
    class TabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public TabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            // Zero minimum size keeps the dummy from taking any room.
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain android.R.id.tabhost and R.id.layout_tab_content.
        setContentView(R.layout.activity_base_tab);
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must run before addTab for a TabHost found by id.
        mTabHost.setup();
        initialiseTabItems(savedInstanceState);
        // After recreation the saved tab is selected again and its fragment shown. The listener is
        // set afterwards, so adding the tabs and this selection do not switch tabs twice.
        if (savedInstanceState != null) {
            mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
            onTabChanged(mTabHost.getCurrentTabTag());
        }
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key "tab" must match the one read back in onCreate.
        outState.putString("tab", mTabHost.getCurrentTabTag());
        super.onSaveInstanceState(outState);
    }

    // 子类在这里添加自己的tab
    protected abstract void initialiseTabItems(Bundle savedInstanceState);

    public TabHost getTabHost() {
        return mTabHost;
    }

    public TabInfo getmLastTab() {
        return mLastTab;
    }

    protected void addTab(TabHost.TabSpec tabSpec, TabInfo tabInfo) {
        tabSpec.setContent(new TabFactory(this));
        // A fragment restored by the fragment manager after recreation is taken over and hidden;
        // onTabChanged shows the one of the current tab.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment is found by its tab tag, because onTabChanged adds it under that same tag.
        // Changing either tag breaks the takeover after recreation.
        tabInfo.fragment = fragmentManager.findFragmentByTag(tabInfo.tag);
        if (tabInfo.fragment != null && !tabInfo.fragment.isHidden()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.hide(tabInfo.fragment);
            ft.commit();
            // Runs at once, so the fragment is already hidden when the tab is added.
            fragmentManager.executePendingTransactions();
        }
        mapTabInfo.put(tabInfo.tag, tabInfo);
        mTabHost.addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tag) {
        TabInfo newTab = mapTabInfo.get(tag);
        // Selecting the current tab again changes nothing.
        if (mLastTab != newTab) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            // An unknown tag hides the last fragment, shows none and leaves mLastTab null.
            if (newTab != null) {
                if (newTab.fragment == null) {
                    // The fragment is built with the tab's args on first selection only. Later
                    // selections only show it.
                    newTab.fragment = Fragment.instantiate(this, newTab.clss.getName(), newTab.args);
                    ft.add(R.id.layout_tab_content, newTab.fragment, newTab.tag);
                } else {
                    ft.show(newTab.fragment);
                }
            }
            mLastTab = newTab;
            ft.commit();
            // Runs at once, so getFragment() and isHidden() are current when this returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public void setTabWidgetBg(int resId) {
        mTabHost.getTabWidget().setBackgroundResource(resId);
    }

    public void setTabWidgetItemBg(int index, int resId) {
        // index counts tabs in the order they were added.
        mTabHost.getTabWidget().getChildTabViewAt(index).setBackgroundResource(resId);
    }

    public View getTabWidgetItem(int index) {
        return mTabHost.getTabWidget().getChildTabViewAt(index);
    }
}
