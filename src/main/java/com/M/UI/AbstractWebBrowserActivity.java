/*
 * Base activity that shows a web page in a fragment and leaves the data, action bar, layout and
 * URL to subclasses.
 */
package com.M.UI;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.UI.views.CommentsToolbarView;
import com.M.core.BaseActivity;
import com.M.mproduct.R;

public abstract class AbstractWebBrowserActivity extends BaseActivity {

    @InjectView(R.id.view_browser_comments)
    protected CommentsToolbarView commentsToolbar;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_browser);
        // Runs after setContentView so the toolbar id exists; the three hooks below run later and
        // can use commentsToolbar.
        ButterKnife.inject(this);

        // initialise data
        this.initialiseValues(savedInstanceState);
        this.initialiseActionbar();
        this.initialiseLayout();

        // Runs only on first creation. After re-creation the fragment manager restores the
        // existing page fragment, so it is not rebuilt.
        if (savedInstanceState == null) {
            // getURL is called after initialiseValues, so a subclass can derive the URL from its
            // values.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_browser, new BrowserWebFragment(getURL()))
                    .commit();
        }
    }

    // 子类提供初始化数据
    abstract protected void initialiseValues(Bundle savedInstanceState);

    // 子类提供自己的actionbar
    abstract protected void initialiseActionbar();

    // 子类提供自己的layout
    abstract protected void initialiseLayout();

    abstract protected String getURL();
}
