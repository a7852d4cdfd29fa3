/*
 * Shows the web page of either a points-exchange item or a flash-sale item. The right
 * navigation-bar action starts the redeem or buy flow. dealType decides which model is used: the
 * exchange type fills pointsExchangeGoodsModel, any other value fills activityGoodsModel, and the
 * other model stays null. getURL, initialiseActionbar and onRightMenuClicked all read the model
 * that initialiseValues sets, so they depend on it having run first. Dialog cancels and activity
 * results are forwarded to both deal helpers whatever the type.
 */
package com.M.UI.points;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.M.UI.AbstractWebBrowserActivity;
import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.model.ActivityGoodsModel;
import com.M.model.PointsExchangeGoodsModel;
import com.M.utils.TimeUtil;
import com.M.utils.Utility;

import eu.inmite.android.lib.dialogs.ISimpleDialogCancelListener;

/**
 * 积分兑换商品的 展示页面
 * 立即抢购和立即兑换的内嵌页面
 */
public class PointsDealWebBrowserActivity extends AbstractWebBrowserActivity implements ISimpleDialogCancelListener {

    /**
     * A missing "type" extra or saved key falls back to the exchange type.
     */
    private int dealType;
    private PointsExchangeGoodsModel pointsExchangeGoodsModel;
    private ActivityGoodsModel activityGoodsModel;

    private PointsLightningDealHelper pointsLightningDealHelper;
    private PointsExchangeDealHelper pointsExchangeDealHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers are created regardless of dealType, each with this activity and a null
        // second argument.
        pointsLightningDealHelper = new PointsLightningDealHelper(this, null);
        pointsExchangeDealHelper = new PointsExchangeDealHelper(this, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", dealType);
        // Only the model matching dealType is saved, and it uses the single key "model".
        // initialiseValues reads it back the same way.
        if (dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {
            outState.putString("model", Utility.generateDataString(pointsExchangeGoodsModel));
        } else {
            outState.putString("model", Utility.generateDataString(activityGoodsModel));
        }
    }

    @Override
    protected void initialiseValues(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The model string is parsed into the class that matches dealType. A missing "model"
            // value leaves that model to whatever generateDataFromString returns for it.
            dealType = getIntent().getIntExtra("type", MConstant.POINTSCONSUME_TYPE_EXCHANGE);
            String jsonModel = getIntent().getStringExtra("model");
            if (dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {
                pointsExchangeGoodsModel = Utility.generateDataFromString(jsonModel, PointsExchangeGoodsModel.class);
            } else {
                activityGoodsModel = Utility.generateDataFromString(jsonModel, ActivityGoodsModel.class);
            }
        } else {
            dealType = savedInstanceState.getInt("type", MConstant.POINTSCONSUME_TYPE_EXCHANGE);
            String jsonModel = savedInstanceState.getString("model");
            if (dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {
                pointsExchangeGoodsModel = Utility.generateDataFromString(jsonModel, PointsExchangeGoodsModel.class);
            } else {
                activityGoodsModel = Utility.generateDataFromString(jsonModel, ActivityGoodsModel.class);
            }
        }
    }

    @Override
    protected void initialiseActionbar() {
        initDefaultActionbar();

        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        // The right menu is enabled first, and each branch below either labels it or disables it
        // again.
        navigationBar.disableRightMenu(false);

        if (dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {
            navigationBar.getMenuNaviRight().setText("立即兑换");
            navigationBar.resetTitleMenu("商品信息");
        } else {
            navigationBar.resetTitleMenu("秒杀详情");
            // For a flash sale, the buy action is disabled when the model is missing, or when
            // getTimeGap on the sale's sdate is positive. Otherwise it is labelled for buying.
            if (activityGoodsModel == null) {
                navigationBar.disableRightMenu(true);
            } else if (TimeUtil.getTimeGap(activityGoodsModel.sdate, "yyyy-MM-dd HH:mm:ss") > 0) {
                navigationBar.disableRightMenu(true);
            } else {
                navigationBar.getMenuNaviRight().setText("立即秒杀");
            }
        }
    }

    @Override
    protected void initialiseLayout() {
        commentsToolbar.setVisibility(View.GONE);
    }

    @Override
    protected String getURL() {
        // This dereferences whichever model dealType selects, so that model must already have been
        // set by initialiseValues.
        return dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE ? pointsExchangeGoodsModel.url : activityGoodsModel.url;
    }

    @Override
    public void onRightMenuClicked() {
        if (dealType == MConstant.POINTSCONSUME_TYPE_EXCHANGE) {
            pointsExchangeDealHelper.startPointsExchange(pointsExchangeGoodsModel);
        } else {
            pointsLightningDealHelper.startLightningDeal(activityGoodsModel);
        }
    }

    @Override
    public void onCancelled(int code) {
        // Cancels go to both helpers regardless of dealType.
        pointsLightningDealHelper.onCancelled(code);
        pointsExchangeDealHelper.onCancelled(code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result also goes to both helpers after the base class has handled it.
        pointsLightningDealHelper.onActivityResult(requestCode, resultCode, data);
        pointsExchangeDealHelper.onActivityResult(requestCode, resultCode, data);

    }
}
