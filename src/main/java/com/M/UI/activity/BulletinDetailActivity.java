/*
 * Shows one bulletin item. The model arrives as a string extra or from saved state, its URL is
 * loaded into a BrowserWebFragment, and a toolbar with show-all and take-picture buttons appears
 * only for picture-type items. The right menu shares the item through SNSShareHelper. Show-all
 * opens BulletinShareListActivity with the item's aid. Take-picture opens WriteShareActivity for a
 * result unless the item's end date has passed, and a Crouton message confirms a successful
 * submission.
 */
package com.M.UI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.BrowserWebFragment;
import com.M.UI.MConstant;
import com.M.UI.share.WriteShareActivity;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.model.ActivityBulletListItemModel;
import com.M.mproduct.R;
import com.M.utils.TimeUtil;
import com.M.utils.Utility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class BulletinDetailActivity extends BaseActivity {

	@InjectView(R.id.layout_bulletin_toolbar)
	RelativeLayout layoutBulletinToolbar;
	@InjectView(R.id.btn_bulletin_show_all)
	Button btnBulletinShowAll;
	@InjectView(R.id.btn_bulletin_take_picture)
	Button btnBulletinTakePic;
	
	/**
	 * Set once in initialiseValues and written back under the same "model" key on save, so a
	 * recreated activity restores the same item.
	 */
	private ActivityBulletListItemModel bulletItemModel;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(bulletItemModel != null){
			outState.putString("model", Utility.generateDataString(bulletItemModel));
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulletin_detail);
		
		// Injection must come before initialiseLayout, which sets the visibility of the injected
		// toolbar, and initialiseValues must run before both later steps because they read the
		// model.
		ButterKnife.inject(this);
		
		initialiseValues(savedInstanceState);
		
		initialiseActionbar();
		
		initialiseLayout();
			
		// On recreation the fragment manager restores the existing fragment, so a new one is added
		// only on a first start.
		if(savedInstanceState == null){
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.layout_bulletin_detail, new BrowserWebFragment(bulletItemModel.url))
				.commit();
		}
	}
	
	private void initialiseValues(Bundle savedInstanceState){
		if(savedInstanceState == null){
			String bullet_model_string = getIntent().getStringExtra("model");
			bulletItemModel = Utility.generateDataFromString(bullet_model_string, ActivityBulletListItemModel.class);
		}
		else{
			String bullet_model_string = savedInstanceState.getString("model");
			bulletItemModel = Utility.generateDataFromString(bullet_model_string, ActivityBulletListItemModel.class);
		}
	}
	
	private void initialiseActionbar(){
		initDefaultActionbar();
		
		if(bulletItemModel != null)
		{
			NavigationBar navigationBar = (NavigationBar)getSupportActionBar().getCustomView();
			if(navigationBar != null){
				navigationBar.resetTitleMenu("活动介绍");
				navigationBar.getMenuNaviRight().setText("分享");
			}
		}
	}
	
	private void initialiseLayout(){
		if(bulletItemModel != null){
			// Any type other than the picture constant hides the toolbar, so its two buttons
			// cannot be reached.
			if(bulletItemModel.type == MConstant.BULLETINDETAIL_TYPE_PICTURE)
				layoutBulletinToolbar.setVisibility(View.VISIBLE);
			else
				layoutBulletinToolbar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onRightMenuClicked(){
		SNSShareHelper shareHelper = null;
		// With no model nothing is shared; the title doubles as the share text.
		if(bulletItemModel != null){
			shareHelper = new SNSShareHelper(this);
			shareHelper.setShareTitle(bulletItemModel.title);
			shareHelper.setShareContentURL(bulletItemModel.url);
			shareHelper.setShareBitMapURL(bulletItemModel.pic);
			shareHelper.setShareContent(bulletItemModel.title);
			shareHelper.setTid(bulletItemModel.aid);
			shareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_ACTIVITY);
			shareHelper.startShare();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == MConstant.WRITESHARE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK)
		{
			Crouton.makeText(this, "感谢您参加示例俱乐部活动，我们会尽快评审您的内容", Style.INFO)
				.show();
		}
	}
	
	@OnClick(R.id.btn_bulletin_show_all)
	public void onShowAllShares(){
		Intent intent = new Intent(BulletinDetailActivity.this, BulletinShareListActivity.class);
		// A missing model sends an empty aid instead of null.
		intent.putExtra("aid", bulletItemModel == null ? "" : bulletItemModel.aid);
		startActivity(intent);
	}
	
	@OnClick(R.id.btn_bulletin_take_picture)
	public void onTakePicture(){
		// A time gap of zero or less for edate counts as expired and blocks the share screen; with
		// no model the check is skipped and the screen opens with an empty aid.
		if(bulletItemModel != null && TimeUtil.getTimeGap(bulletItemModel.edate, "yyyy-MM-dd HH:mm:ss") <= 0){
			Crouton.makeText(this, "当前活动已过期", Style.ALERT)
				.show();
		}
		else{
			Intent intent = new Intent(BulletinDetailActivity.this, WriteShareActivity.class);
			intent.putExtra("aid", bulletItemModel == null ? "" : bulletItemModel.aid);
			startActivityForResult(intent, MConstant.WRITESHARE_ACTIVITY_REQUEST_CODE);
		}
	}
}
