/*
 * Shows the share timeline for one activity aid. The aid comes from the launching intent or from
 * saved state and is written back on save. On a first start only, it is handed to a new
 * MShareTimeLineFragment placed in the content root.
 */
package com.M.UI.activity;

import android.os.Bundle;

import com.M.UI.main.MShareTimeLineFragment;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;

public class BulletinShareListActivity extends BaseActivity {

	private String shareAid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initialiseValues(savedInstanceState);
		
		initialiseActionbar();
		
		if(savedInstanceState == null){
			MShareTimeLineFragment timeLineFragment = new MShareTimeLineFragment();
			timeLineFragment.setShareAid(shareAid);
			getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, timeLineFragment)
				.commit();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("aid", shareAid);
	}
	
	private void initialiseActionbar(){
		initDefaultActionbar();
		
		// The title is set and the right menu disabled only when the action bar's custom view is
		// present.
		NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
		if(navigationBar != null){
			navigationBar.resetTitleMenu("活动分享");
			
			navigationBar.disableRightMenu(true);
		}
	}
	
	private void initialiseValues(Bundle savedInstanceState){
		if(savedInstanceState == null)
			shareAid = getIntent().getStringExtra("aid");
		else
			shareAid = savedInstanceState.getString("aid");
	}

}
