/*
 * A profile header that inflates personinfo_head_layout into itself and fills it from either a
 * LoginModel or a QRConsumeListModel. It shows avatar, nickname, level, level icon, points, rank
 * percentage, rank text, a progress bar and a row of medal images. Every constructor inflates and
 * injects, so the widget fields are set before either bind method can run. The two bind methods
 * apply the same steps to their models, except that only the LoginModel path sets the level icon,
 * and both end by rebuilding the medal row; a null model leaves every widget as it was.
 */
package com.M.UI.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.library.RoundedImageView;
import com.M.model.LoginModel;
import com.M.model.ModelHelper;
import com.M.model.PersonMedalModel;
import com.M.model.QRConsumeListModel;
import com.M.mproduct.R;
import com.M.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class PersonInfoHeadView extends LinearLayout {

	@InjectView(R.id.imgAvatar)
	RoundedImageView imgAvatar;// 头像
	@InjectView(R.id.txtNickname)
	TextView txtNickName;// 昵称
	@InjectView(R.id.txtMemlevel)
	TextView txtMemLevel;// 级别
	@InjectView(R.id.txtMempoints)
	TextView txtMemPoints;// 积分
	@InjectView(R.id.viewMemachievements)
	TextView txtMemAchievements;// 成就
	@InjectView(R.id.imgMemberIcon)
	ImageView imgMemberIcon;// 会员级别图标
	@InjectView(R.id.progressAchivement)
	ProgressBar progressAchivement;// 成就进度条
	@InjectView(R.id.txt_mem_rankinfo)
	TextView txtMemRankinfo;// 会员排名
	@InjectView(R.id.layout_mem_medal)
	LinearLayout layoutMemMedal; // 会员勋章

	/**
	 * Returns the injected avatar widget for direct changes; the bind methods overwrite its image
	 * only when a picture URL is present.
	 */
	public RoundedImageView getImgAvatar() {
		return imgAvatar;
	}

	public PersonInfoHeadView(Context context) {
		this(context, null);
	}

	public PersonInfoHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialiseLayout(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public PersonInfoHeadView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialiseLayout(context);
	}

	/**
	 * Attaching the inflated layout to this (third argument true) makes its children part of this
	 * view and makes inflate return this, so ButterKnife searches this view for the annotated ids;
	 * a missing id throws IllegalStateException during construction.
	 */
	private void initialiseLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.personinfo_head_layout, this,
				true);
		ButterKnife.inject(this, view);
	}

	/**
	 * Inside this method the name layoutMemMedal always means the field. Old children are removed
	 * first, so repeated binds don't stack medals. Each medal gets a square ImageView sized
	 * Utility.dip2px(20) on each side, centred vertically with 2px margins, and its picture loads
	 * from medal.img. A null or empty list hides the whole row.
	 */
	private void layoutMemMedal(ArrayList<PersonMedalModel> medalModels) {
		if (medalModels != null && medalModels.size() != 0) {
			layoutMemMedal.setVisibility(View.VISIBLE);
			layoutMemMedal.removeAllViews();
			for (PersonMedalModel medal : medalModels) {
				ImageView mImageView = new ImageView(getContext());
				mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				LinearLayout.LayoutParams layoutParams = new LayoutParams(
						Utility.dip2px(20), Utility.dip2px(20));
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
				layoutParams.setMargins(2, 2, 2, 2);
				layoutMemMedal.addView(mImageView, layoutParams);
				ImageLoader.getInstance().displayImage(medal.img, mImageView);
			}
		} else {
			layoutMemMedal.setVisibility(View.GONE);
		}
	}

	public void bindPersonInfoData(LoginModel mLoginModel) {

		if (mLoginModel != null) {
			// 头像
			if (!StringUtils.isEmpty(mLoginModel.userpic)) {
				// The placeholder is set before the asynchronous load starts; when userpic is
				// empty, the avatar keeps whatever image it already had.
				imgAvatar.setImageResource(R.drawable.account_dark);
				ImageLoader.getInstance().displayImage(mLoginModel.userpic,
						imgAvatar);
			}
			// 昵称
			if (StringUtils.isEmpty(mLoginModel.nickname)) {
				txtNickName.setText("");
			} else {
				txtNickName.setText(mLoginModel.nickname);
			}
			// 级别
			if (StringUtils.isEmpty(mLoginModel.userlevel)) {
				txtMemLevel.setText("");
			} else {
				txtMemLevel.setText(mLoginModel.userlevel);
			}
			// 级别图标
			Integer imgRes = ModelHelper.VIP_MAP.get(String.valueOf(mLoginModel.level));
			if (imgRes != null) {
				imgMemberIcon.setImageResource(imgRes);
			} else {
				imgMemberIcon.setImageResource(R.drawable.mem_level_1);
			}
			// 积分
			String pointsStr = mLoginModel.money + "/"
					+ mLoginModel.lastlevelpoint;
			txtMemPoints.setText(pointsStr);
			// 成就
			String achievementsNo = mLoginModel.rankno == null ? "" : mLoginModel.rankno + "%";
			txtMemAchievements.setText(achievementsNo);
			// 排名信息
			txtMemRankinfo.setText(mLoginModel.ranknoinfo);
			// 成就进度条
			progressAchivement.setProgress((int) (100 * NumberUtils.toDouble(
					mLoginModel.rankno, 0)));

			// 会员勋章
			layoutMemMedal(mLoginModel.medal);
		}

	}

	/**
	 * Follows the same steps as bindPersonInfoData for a QR consume record but never touches
	 * imgMemberIcon, so the level icon keeps whatever was set before.
	 */
	public void bindQRConsumeData(QRConsumeListModel qrConsumeModel) {
		if (qrConsumeModel != null) {
			// 头像
			if (!StringUtils.isEmpty(qrConsumeModel.userpic)) {
				imgAvatar.setImageResource(R.drawable.account_dark);
				ImageLoader.getInstance().displayImage(qrConsumeModel.userpic,
						imgAvatar);
			}
			// 昵称
			if (StringUtils.isEmpty(qrConsumeModel.nickname)) {
				txtNickName.setText("");
			} else {
				txtNickName.setText(qrConsumeModel.nickname);
			}
			// 级别
			if (StringUtils.isEmpty(qrConsumeModel.userlevel)) {
				txtMemLevel.setText("");
			} else {
				txtMemLevel.setText(qrConsumeModel.userlevel);
			}
			// 积分
			String pointsStr = qrConsumeModel.money + "/"
					+ qrConsumeModel.lastlevelpoint;
			txtMemPoints.setText(pointsStr);
			// 成就
			String achievementsNo = qrConsumeModel.rankno == null ? "" : qrConsumeModel.rankno + "%";
			txtMemAchievements.setText(achievementsNo);
			// 排名信息
			txtMemRankinfo.setText(qrConsumeModel.ranknoinfo);
			// 成就进度条
			progressAchivement.setProgress((int) (100 * NumberUtils.toDouble(
					qrConsumeModel.rankno, 0)));

			// 会员勋章
			layoutMemMedal(qrConsumeModel.medal);
		}
	}

}
