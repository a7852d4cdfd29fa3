/*
 * Shows seven service buttons whose clicks open other screens, and turns a successful QR scan into
 * a credits request. Views and click handlers are bound in onCreateView and unbound in
 * onDestroyView. The scan button starts the capture screen for a result. onActivityResult then
 * sends the scanned code with the current location through a SingleRequestHelper. The three
 * request callbacks act only on the request still held in qrCreditsRequest, then drop both it and
 * the helper.
 */
package com.M.UI.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.BrowserWebActivity;
import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.qrcodescan.activity.CaptureActivity;
import com.M.UI.service.NewsActivity;
import com.M.UI.service.ProductSeriesActivity;
import com.M.UI.service.QAActivity;
import com.M.UI.stores.StoresActivity;
import com.M.core.BaseFragment;
import com.M.library.LocationManager;
import com.M.model.QRCreditsModel;
import com.M.mproduct.R;
import com.M.net.M002QRCreditsRequest;
import com.M.net.MBaseRequest;
import com.M.net.MProductClient;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class MServiceFragment extends BaseFragment implements SingleRequestHelper.OnSingleRequestListener{
	@InjectView(R.id.btnCulture) ImageButton btnCuture;
	@InjectView(R.id.btnProduct) ImageButton btnProduct;
	@InjectView(R.id.btnMember) ImageButton btnMember;
	@InjectView(R.id.btnScan) ImageButton btnScan;
	@InjectView(R.id.btnNews) ImageButton btnNews;
	@InjectView(R.id.btnDealer) ImageButton btnDealer;
	@InjectView(R.id.btnQA) ImageButton btnQA;
	
	private M002QRCreditsRequest		qrCreditsRequest;
	/**
	 * Created lazily on the first scan result and set back to null after each success, failure or
	 * cancel, so a later scan builds a new helper.
	 */
	private SingleRequestHelper<M002QRCreditsRequest>	requestHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.service_flagment_layout, container, false);
		// Binding must follow inflation because it searches layoutView, and it throws if any of
		// the seven buttons is absent from the layout.
		ButterKnife.inject(this, layoutView);
		return layoutView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the superclass teardown so the button fields stop referring to the destroyed
		// views.
		ButterKnife.reset(this);
	}
	
	@OnClick(R.id.btnCulture)
	public void onClickCulture() {
		Intent intent = new Intent(getActivity(), NewsActivity.class);
		intent.putExtra("type", MConstant.WEBBROWSER_TYPE_CULTURE);
		this.startActivity(intent);
	}
	
	@OnClick(R.id.btnProduct)
	public void onClickProduct() {
		Intent intent = new Intent(getActivity(), ProductSeriesActivity.class);
		this.startActivity(intent);
	}

	@OnClick(R.id.btnMember) 
	public void onClickMember() {
		Intent intent = new Intent(getActivity(), BrowserWebActivity.class);
		intent.putExtra("title", "会员服务简介");
		intent.putExtra("url", MProductClient.WEBBROWSER_MEMBER_URL);
		this.startActivity(intent);
	}
	
	@OnClick(R.id.btnScan) 
	public void onClickScan() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		// This request code is what onActivityResult matches to recognise the scan's result.
		startActivityForResult(intent, MConstant.SCAN_ACTIVITY_REQUEST_CODE);
	}
	
	@OnClick(R.id.btnNews)
	public void onClickNews() {
		Intent intent = new Intent(getActivity(), NewsActivity.class);
		intent.putExtra("type", MConstant.WEBBROWSER_TYPE_NEWS);
		this.startActivity(intent);
	}
	
	@OnClick(R.id.btnDealer)
	public void onClickDealer() {
		Intent intent = new Intent(getActivity(), StoresActivity.class);
		this.startActivity(intent);
	}
	
	@OnClick(R.id.btnQA)
	public void onClickOA() {
		Intent intent = new Intent(getActivity(), QAActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled scan, gets only the superclass handling.
		if (requestCode == MConstant.SCAN_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			String code = data.getStringExtra("result");
			if (requestHelper == null) {
				requestHelper = new SingleRequestHelper<M002QRCreditsRequest>(getActivity(), this);
			}
			// A fresh request replaces any earlier one, so callbacks for the earlier request no
			// longer pass the identity checks below.
			qrCreditsRequest = new M002QRCreditsRequest(requestHelper);
			qrCreditsRequest.setQrcode(code);
			qrCreditsRequest.setLatitude(LocationManager.getInstance(getActivity()).getLocationLatitude());
			qrCreditsRequest.setLongitude(LocationManager.getInstance(getActivity()).getLocationLongitude());
			requestHelper.startRequest(qrCreditsRequest, "正在请求...", MConstant.SCAN_RESULT_PROGRESS_REQUEST);
		}
	}

	@Override
	public void onSingleRequestSuccess(MBaseRequest baseRequest) {
		// Reference comparison, not equals, so only the request this fragment last started is
		// handled.
		if (baseRequest == qrCreditsRequest) {
			QRCreditsModel model = qrCreditsRequest.getModel();
			// The reward amount comes from the parsed model's money field and is shown as an
			// informational Crouton.
			Crouton.showText(getActivity(), "恭喜您，您获得" + model.money + "星元", Style.INFO);
			requestHelper = null;
			qrCreditsRequest = null;
		}
	}

	@Override
	public void onSingleRequestFail(MBaseRequest baseRequest) {
		if (baseRequest == qrCreditsRequest) {
			requestHelper = null;
			qrCreditsRequest = null;
		}
	}

	@Override
	public void onSingleRequestCancel(MBaseRequest baseRequest) {
		if (baseRequest == qrCreditsRequest) {
			requestHelper = null;
			qrCreditsRequest = null;
		}
	}
}
