/*
 * A reusable top bar with left and right menu buttons and a clickable title, each inside its own
 * FrameLayout. It inflates the navigationbar layout into itself on construction. ButterKnife then
 * fills the fields and routes clicks on the three menus to onLeftMenuClick, onRightMenuClick and
 * onTitleMenuClick, which forward to a single OnNavigationBarListener when one is set. Callers can
 * restyle the buttons, set the title, hide the side containers or swap a side's contents for their
 * own view. setNavigationListener and registerClickListener write the same field, so whichever
 * runs last wins.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.mproduct.R;

/*Common used Navigation bar*/
public class NavigationBar extends RelativeLayout {

	/**
	 * After replaceLeftMenu this still returns the original button, even though that button is no
	 * longer inside the bar.
	 */
	public Button getMenuNaviLeft() {
		return menuNaviLeft;
	}

	public Button getMenuNaviRight() {
		return menuNaviRight;
	}

	public TextView getMenuNaviTitle() {
		return menuNaviTitle;
	}

	@InjectView(R.id.nav_left_parent)
	FrameLayout layoutNavLeft;

	@InjectView(R.id.nav_right_parent)
	FrameLayout layoutNavRight;

	@InjectView(R.id.nav_title_parent)
	FrameLayout layoutNavTitle;

	@InjectView(R.id.nav_left_menu)
	Button menuNaviLeft;

	@InjectView(R.id.nav_right_menu)
	Button menuNaviRight;

	@InjectView(R.id.nav_title_menu)
	TextView menuNaviTitle;

	/**
	 * The single receiver for all three menu clicks; null means clicks are ignored.
	 */
	private OnNavigationBarListener navigationListener;

	public interface OnNavigationBarListener {
		public void onLeftMenuClicked();

		public void onTitleMenuClicked();

		public void onRightMenuClicked();
	}

	// setter
	public void setNavigationListener(OnNavigationBarListener listener) {
		this.navigationListener = listener;
	}

	public NavigationBar(Context context) {
		this(context, null);
	}

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	/** Initialise the contents of the view */
	private void initialiseLayout(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(R.layout.navigationbar, this,
				true);
		ButterKnife.inject(this, contentView);
	}

	/**
	 * resId must be a drawable resource; it replaces the button's background and leaves its click
	 * wiring intact.
	 */
	public void resetLeftNaviMenuBg(int resId) {
		menuNaviLeft.setBackgroundResource(resId);
	}

	public void resetRightNaviMenuBg(int resId) {
		menuNaviRight.setBackgroundResource(resId);
	}

	public void resetTitleMenu(String title) {
		menuNaviTitle.setText(title);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so the container takes no space; false restores VISIBLE. It
	 * hides the whole left frame, including any view placed there by replaceLeftMenu.
	 */
	public void disableLeftMenu(boolean disable) {
		layoutNavLeft.setVisibility(disable ? View.GONE : View.VISIBLE);
	}

	public void disableRightMenu(boolean disable) {
		layoutNavRight.setVisibility(disable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Makes the frame visible first, which undoes disableLeftMenu(true), then drops everything the
	 * frame held, menuNaviLeft included, and centres view at its own wrap-content size. The new
	 * view needs its own click listener, and it must not already have a parent, because addView
	 * rejects a child that has one.
	 */
	public void replaceLeftMenu(View view) {
		layoutNavLeft.setVisibility(View.VISIBLE);
		layoutNavLeft.removeAllViews();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		layoutNavLeft.addView(view, lp);
	}

	public void replaceRightMenu(View view) {
		layoutNavRight.setVisibility(View.VISIBLE);
		layoutNavRight.removeAllViews();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Unlike the left side, the right view gets 10 pixels of margin on each side, so a view 40
		// pixels wide takes 60 pixels of the frame.
		lp.setMargins(10, 0, 10, 0);
		layoutNavRight.addView(view, lp);
	}

	/**
	 * Invoked by the listener that inject attached to nav_left_menu; the null check lets the bar
	 * be clicked before any listener is registered.
	 */
	@OnClick(R.id.nav_left_menu)
	void onLeftMenuClick() {
		if (navigationListener != null)
			navigationListener.onLeftMenuClicked();
	}

	@OnClick(R.id.nav_title_menu)
	void onTitleMenuClick() {
		if (navigationListener != null)
			navigationListener.onTitleMenuClicked();
	}

	@OnClick(R.id.nav_right_menu)
	void onRightMenuClick() {
		if (navigationListener != null)
			navigationListener.onRightMenuClicked();
	}

	public void registerClickListener(OnNavigationBarListener listener) {
		navigationListener = listener;
	}
}
