/*
 * Hosts the password recovery flow: a first start shows the FindPasswordMainFragment list, whose
 * rows call back into showFindPasswordBySms or showFindPasswordBySecret. The SMS path swaps in an
 * SMSMessageVerifyFragment of the retrieve-password type, and the secret path opens
 * BrowserWebActivity on the recovery page URL. Each fragment-showing method also retitles the
 * navigation bar, which is why onCreate sets up the action bar before showing any fragment.
 */
package com.M.UI.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.net.MProductClient;

public class FindPasswordActivity extends BaseActivity {

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initialiseValues(savedInstanceState);
		
		initialiseActionBar();
		
		// After recreation the fragment manager restores whatever fragment was showing, so the
		// list is added only on a first start.
		if(savedInstanceState == null)
			showFindPasswordMain();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initialiseActionBar(){
		initDefaultActionbar();
		
		NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
		
		navigationBar.disableRightMenu(true);
	}
	
	private void initialiseValues(Bundle savedInstanceState){
		
	}
	
	public void showFindPasswordMain(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(android.R.id.content, new FindPasswordMainFragment());
		fragmentTransaction.commit();
		
		NavigationBar navigationBar = (NavigationBar)getSupportActionBar().getCustomView();
		navigationBar.resetTitleMenu("找回密码");
	}
	
	public void showFindPasswordBySms(){
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		SMSMessageVerifyFragment messageVerifyFragment = new SMSMessageVerifyFragment();
		messageVerifyFragment.setType(MConstant.TXTMESSAGE_USE_TYPE_RETRIEVE_PASSWD);
		fragmentTransaction.replace(android.R.id.content, messageVerifyFragment);
		// The back-stack entry lets the back key return from the SMS screen to the list.
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
		
		NavigationBar navigationBar = (NavigationBar)getSupportActionBar().getCustomView();
		navigationBar.resetTitleMenu("短信找回密码");
	}
	
	public void showFindPasswordBySecret(){
		// This opens a separate activity rather than a fragment, so the current title stays
		// unchanged.
		Intent intent = new Intent(this, BrowserWebActivity.class);
		intent.putExtra("title", "密保找回密码");
		intent.putExtra("url", MProductClient.WEBBROWSER_FORGET_PASSWD);
		startActivity(intent);
	}
	
	@Override
	public void onLeftMenuClicked() {
		super.onLeftMenuClicked();
	}
}
