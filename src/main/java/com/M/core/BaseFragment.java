package com.M.core;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Base of the app's fragments; they are always hosted by a BaseActivity.
 */
public class BaseFragment extends SherlockFragment {

    public BaseActivity getSupportActivity() {
        // getActivity() is null while the fragment is detached. A host that is not a BaseActivity
        // throws ClassCastException.
        return (BaseActivity) getActivity();
    }
}
