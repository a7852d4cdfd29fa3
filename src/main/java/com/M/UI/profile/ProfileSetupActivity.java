/*
 * Hosts the profile settings screen: it inflates its layout, binds views, sets the navigation bar
 * title with the right menu disabled, and places a ProfileSetupFragment in the layout container.
 */
package com.M.UI.profile;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.mproduct.R;

public class ProfileSetupActivity
        extends BaseActivity
{

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_setup);
        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionbar();
        initialiseLayout();

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a duplicate.
        if(savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.layout_profile_setup,
                                                                   new ProfileSetupFragment()).commit();
        }
    }

    private void initialiseValues(Bundle savedInstanceState)
    {

    }

    private void initialiseActionbar()
    {
        initDefaultActionbar();
        // The cast assumes initDefaultActionbar installed a NavigationBar as the action bar's
        // custom view.
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("设置");

    }




    private void initialiseLayout()
    {

    }

}
