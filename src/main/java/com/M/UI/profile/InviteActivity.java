/*
 * Shows an invite text and code loaded once with M027FriendsRecommendRequest. It forwards each
 * share-channel tap from SNSShareOptionsView to a single SNSShareHelper. The layout is set and the
 * views are injected before anything touches them. The request runs through a SingleRequestHelper
 * that calls back into onSingleRequestSuccess, which splits the format string around the code and
 * gives the invite message to the share helper as its content.
 */
package com.M.UI.profile;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.NavigationBar;
import com.M.UI.views.SNSShareOptionsView;
import com.M.core.BaseActivity;
import com.M.model.FriendsRecommendModel;
import com.M.mproduct.R;
import com.M.net.M027FriendsRecommendRequest;
import com.M.net.MBaseRequest;

import org.apache.commons.lang.StringUtils;

//邀请
public class InviteActivity extends BaseActivity implements SingleRequestHelper.OnSingleRequestListener , SNSShareOptionsView.OnSnsShareClickListener{
    /**
     * Package-visible rather than private, so InviteActivity$$ViewInjector in this package can
     * assign them.
     */
    @InjectView(R.id.view_sns_share_options) SNSShareOptionsView shareOptionsView;
    @InjectView(R.id.txt_top_tips) TextView txtTopTips;
    @InjectView(R.id.txt_bottom_tips) TextView txtBottomTips;
    @InjectView(R.id.txt_share_code) TextView txtShareCode;

    private SingleRequestHelper<M027FriendsRecommendRequest> requestHelper;
    private M027FriendsRecommendRequest  friendsRecommendRequest;
    private SNSShareHelper snsShareHelper;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        // Injection needs the content view to be set first, and it must run before
        // initialiseLayout uses shareOptionsView.
        ButterKnife.inject(this);

        initialiseValues(savedInstanceState);
        initialiseActionBar();
        initialiseLayout();
        // The request is started only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            startRequest();
        }

        snsShareHelper = new SNSShareHelper(this);
        snsShareHelper.setShareTitle("云帆分享");
        snsShareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_INVITE);
    }

    private void initialiseActionBar(){
        initDefaultActionbar();
        NavigationBar actionbarCustome = (NavigationBar) getSupportActionBar()
                .getCustomView();
        actionbarCustome.disableRightMenu(true);
        actionbarCustome.resetTitleMenu("我要推荐");
    }

    private void initialiseValues(Bundle savedInstanceState){
    }

    private void initialiseLayout(){
        shareOptionsView.setOnSnsShareClickListener(this);


    }

    private void startRequest(){
        // The helper is made once and reused, and each call builds a fresh request bound to it.
        if(requestHelper == null) {
            requestHelper = new SingleRequestHelper<M027FriendsRecommendRequest>(this, null);
        }
        friendsRecommendRequest = new  M027FriendsRecommendRequest(requestHelper);
        requestHelper.startRequest(friendsRecommendRequest,"正在请求...",MConstant.INVITE_PROGRESS_REQUEST);
    }

    private void updateLayout(FriendsRecommendModel friendsRecommendModel){
        if(friendsRecommendModel != null) {
            // The format marks the code with "<p>" on each side. For example, "Use code <p>AB12<p>
            // to join" with inviteno "AB12" splits into "Use code " and " to join".
            String[] msgArray = StringUtils.splitByWholeSeparator(friendsRecommendModel.invitemsgformat,"<p>" + friendsRecommendModel.inviteno +"<p>");
            if(msgArray.length == 2){
                txtTopTips.setText(msgArray[0]);
                txtShareCode.setText(friendsRecommendModel.inviteno);
                txtBottomTips.setText(msgArray[1]);
            }else{
                txtTopTips.setText("");
                txtShareCode.setText(friendsRecommendModel.inviteno);
                txtBottomTips.setText("");
            }
            // Sets the text that later share-channel taps send through snsShareHelper.
            snsShareHelper.setShareContent(friendsRecommendModel.invitemsg);

        }
    }





    @Override
    public void onSingleRequestSuccess(MBaseRequest baseRequest) {
        FriendsRecommendModel friendsRecommendModel = (FriendsRecommendModel) baseRequest.getModel();
        updateLayout(friendsRecommendModel);
    }

    @Override
    public void onSingleRequestFail(MBaseRequest baseRequest) {

    }

    @Override
    public void onSingleRequestCancel(MBaseRequest baseRequest) {

    }

    @Override
    public void onShareSina() {
        snsShareHelper.onShareSina();
    }

    @Override
    public void onShareQzone() {
        snsShareHelper.onShareQzone();
    }

    @Override
    public void onShareWechat() {
        snsShareHelper.onShareWechat();
    }

    @Override
    public void onShareMail() {
        snsShareHelper.onShareMail();
    }

    @Override
    public void onShareCircle() {
        snsShareHelper.onShareCircle();
    }

    @Override
    public void onShareMessage() {
        snsShareHelper.onShareMessage();
    }
}
