/*
 * Shows one commented item (a share, news, culture or Q&A entry) above the list of its comments,
 * and handles new comments, replies, likes, favourites and deleting one's own share. Values come
 * from the launching intent or from saved state, and onSaveInstanceState writes them back.
 * ShareCommentsFragment owns the list and calls buildHeaderView for its header and replyTo when a
 * comment is tapped. Sending and deleting share one SingleRequestHelper, and the runningRequest
 * field allows only one of them at a time, while likes and favourites go through the singleton
 * helpers without waiting. Every local change to the share is copied into the timeline list cached
 * under bbsShareId.
 */
package com.M.UI.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.M.UI.MConstant;
import com.M.UI.SingleRequestHelper;
import com.M.UI.picture.BrowserLocalPictureActivity;
import com.M.UI.profile.AchievementActivity;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.NavigationBar;
import com.M.UI.views.NewsItemView;
import com.M.UI.views.QAListItemView;
import com.M.UI.views.ShareContentView;
import com.M.core.BaseActivity;
import com.M.data.GlobalShareTimeLineData;
import com.M.database.table.UserAccount;
import com.M.model.CommentsItemModel;
import com.M.model.LoginModel;
import com.M.model.MUserManager;
import com.M.model.NewsListItem;
import com.M.model.PictureWaterFallItemModel;
import com.M.model.PictureWaterFallModel;
import com.M.model.QAListItemModel;
import com.M.mproduct.R;
import com.M.net.M040CommentRequest;
import com.M.net.M047ShareDeleteRequest;
import com.M.net.MBaseRequest;
import com.M.utils.Utility;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import org.apache.commons.lang.StringUtils;

/**
 * 内容详情与评论：显示分享（或新闻、问答），评论、回复、点赞、收藏，删除自己的分享。
 * 删除后以 RESULT_OK 返回 position 和 delete=true。
 */
public class ShareCommentsActivity extends BaseActivity
        implements ShareContentView.OnShareListener, SingleRequestHelper.OnSingleRequestListener {

    /**
     * Default input hint, put back after a comment is sent and when onComments leaves reply mode.
     */
    private static final String COMMENT_HINT = "说点什么吧...";

    /**
     * Id of the commented item, sent as tid with each comment; never null after initialiseValues,
     * which defaults it to an empty string.
     */
    private String bbsId;
    /**
     * One of the SHARECOMMENTS_BBSTYPE_* values; share is assumed when none is given.
     */
    private int bbsType;
    /**
     * Serialised item from the caller, parsed as a share in initialiseValues or as news or Q&A in
     * buildHeaderView.
     */
    private String bbsModel;
    /**
     * Key of the caller's timeline list in GlobalShareTimeLineData.
     */
    private String bbsShareId;
    /**
     * Row of this item in the caller's list, -1 when not given; returned after a delete and used
     * to find the cached row.
     */
    private int position;

    /**
     * Parsed share, non-null only for share or favourite types with a parseable model; the like,
     * favourite, share and right-menu actions all read it.
     */
    private PictureWaterFallItemModel shareItem;
    private ShareContentView shareContentView;
    private ShareCommentsFragment commentsFragment;
    private EditText editComment;
    /**
     * Comment being answered; null means a top-level comment, which is sent with an empty pid.
     */
    private CommentsItemModel replyComment;

    /**
     * Send or delete request in flight; while non-null, new sends and deletes are ignored. The
     * success, fail and cancel callbacks and onDestroy clear it.
     */
    private MBaseRequest runningRequest;
    private SingleRequestHelper<MBaseRequest> requestHelper = new SingleRequestHelper<MBaseRequest>(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_comments);
        // Values must be read first because both the action bar and the header test shareItem.
        initialiseValues(savedInstanceState);
        initialiseActionbar();
        initialiseLayout();

        // Only a fresh start adds the fragment; after recreation the fragment manager has restored
        // it, so it is only looked up again to keep the reference used to refresh the list after a
        // comment.
        if (savedInstanceState == null) {
            commentsFragment = ShareCommentsFragment.newInstance(bbsId, requestBbsType());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_share_comments_list, commentsFragment)
                    .commit();
        } else {
            commentsFragment = (ShareCommentsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.layout_share_comments_list);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MConstant.SHARECOMMENTS_KEY_BBSID, bbsId);
        outState.putInt(MConstant.SHARECOMMENTS_KEY_BBSTYPE, bbsType);
        outState.putString(MConstant.SHARECOMMENTS_KEY_BBSMODEL,
                shareItem != null ? Utility.generateDataString(shareItem) : bbsModel);
        outState.putString(MConstant.SHARECOMMENTS_KEY_SHAREAID, bbsShareId);
        outState.putInt(MConstant.SHARECOMMENTS_KEY_POSITION, position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending send or delete is cancelled and the slot cleared when the screen goes away.
        if (runningRequest != null) {
            runningRequest.cancelRequest();
            runningRequest = null;
        }
    }

    private void initialiseValues(Bundle savedInstanceState) {
        // Saved state wins over the intent so the re-serialised share is used; with neither, an
        // empty bundle makes every field take its default.
        Bundle values = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (values == null) {
            values = new Bundle();
        }
        bbsId = StringUtils.defaultString(values.getString(MConstant.SHARECOMMENTS_KEY_BBSID));
        bbsType = values.getInt(MConstant.SHARECOMMENTS_KEY_BBSTYPE, MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
        bbsModel = values.getString(MConstant.SHARECOMMENTS_KEY_BBSMODEL);
        bbsShareId = values.getString(MConstant.SHARECOMMENTS_KEY_SHAREAID);
        position = values.getInt(MConstant.SHARECOMMENTS_KEY_POSITION, -1);

        // Only share and favourite types are parsed as shares; other types keep bbsModel as a
        // string for buildHeaderView. A null parse result leaves shareItem null, and the right
        // menu is then disabled.
        if (isShareType() && !StringUtils.isEmpty(bbsModel)) {
            shareItem = Utility.generateDataFromString(bbsModel, PictureWaterFallItemModel.class);
        }
    }

    private void initialiseActionbar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        if (navigationBar != null) {
            navigationBar.resetTitleMenu("评论");
            // The right menu acts only on a share; news and Q&A items have nothing to delete or
            // favourite.
            if (shareItem == null) {
                navigationBar.disableRightMenu(true);
            } else {
                navigationBar.disableRightMenu(false);
                refreshRightMenu();
            }
        }
    }

    private void refreshRightMenu() {
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        if (navigationBar != null && shareItem != null) {
            // The owner sees a delete item, and anyone else a favourite toggle labelled from
            // myfav, where any non-zero value counts as favourited.
            if (isMyShare()) {
                navigationBar.getMenuNaviRight().setText("删除");
            } else {
                navigationBar.getMenuNaviRight().setText(shareItem.myfav != 0 ? "取消收藏" : "收藏");
            }
        }
    }

    private void initialiseLayout() {
        editComment = (EditText) findViewById(R.id.edit_share_comments);
        editComment.setHint(COMMENT_HINT);
        findViewById(R.id.btn_share_comments_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    /** 收藏夹里的内容也是分享 */
    private boolean isShareType() {
        return bbsType == MConstant.SHARECOMMENTS_BBSTYPE_SHARE || bbsType == MConstant.SHARECOMMENTS_BBSTYPE_FAV;
    }

    /** 评论接口的 bbstype：收藏夹里的分享按分享（2）评论 */
    private int requestBbsType() {
        return isShareType() ? MConstant.SHARECOMMENTS_BBSTYPE_SHARE : bbsType;
    }

    /**
     * True only when a logged-in user has a non-empty uid equal to the share's uid; no login or no
     * share gives false.
     */
    private boolean isMyShare() {
        UserAccount userAccount = MUserManager.getInstance().getCurrentUserAccount();
        if (userAccount == null || shareItem == null) {
            return false;
        }
        LoginModel loginModel = userAccount.getUserLoginModel();
        return loginModel != null && !StringUtils.isEmpty(loginModel.uid) && loginModel.uid.equals(shareItem.uid);
    }

    /**
     * The list header for the commented item; called by ShareCommentsFragment each time its view
     * is built.
     */
    View buildHeaderView() {
        // A share gets an interactive ShareContentView whose callbacks come back to this activity;
        // it is kept in shareContentView so later like and comment counts can be redrawn on it.
        if (shareItem != null) {
            shareContentView = new ShareContentView(this);
            shareContentView.bindShareContent(this, position, shareItem);
            shareContentView.setShareListener(this);
            shareContentView.enableShareImageView(true);
            return shareContentView;
        }
        if (StringUtils.isEmpty(bbsModel)) {
            return null;
        }
        // News and culture items use NewsItemView and Q&A uses QAListItemView; another type or a
        // model that does not parse gives no header (null).
        if (bbsType == MConstant.SHARECOMMENTS_BBSTYPE_NEWS || bbsType == MConstant.SHARECOMMENTS_BBSTYPE_CULTURE) {
            NewsListItem newsItem = Utility.generateDataFromString(bbsModel, NewsListItem.class);
            if (newsItem != null) {
                NewsItemView newsItemView = new NewsItemView(this);
                newsItemView.bindNewsDataModel(newsItem);
                return newsItemView;
            }
        } else if (bbsType == MConstant.SHARECOMMENTS_BBSTYPE_QA) {
            QAListItemModel qaItem = Utility.generateDataFromString(bbsModel, QAListItemModel.class);
            if (qaItem != null) {
                QAListItemView qaItemView = new QAListItemView(this);
                qaItemView.bindQAModelData(qaItem, true);
                return qaItemView;
            }
        }
        return null;
    }

    /** 回复某条评论 */
    void replyTo(CommentsItemModel comment) {
        // Keeps the target so sendComment sends its pid, shows who is being answered in the hint
        // and opens the keyboard on the input.
        replyComment = comment;
        editComment.setHint("回复 " + StringUtils.defaultString(comment.nickname) + "：");
        editComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);
    }

    private void sendComment() {
        // Ignored while a send or delete is running. The text is trimmed, so input of only spaces
        // is rejected with an alert.
        if (runningRequest != null) {
            return;
        }
        String content = editComment.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            Crouton.makeText(this, "请输入评论内容", Style.ALERT).show();
            return;
        }
        M040CommentRequest request = new M040CommentRequest(requestHelper);
        request.setBbstype(requestBbsType());
        request.setTid(bbsId);
        request.setPid(replyComment == null ? "" : replyComment.pid);
        request.setContent(content);
        // Set before the start so a second tap before any callback is ignored.
        runningRequest = request;
        requestHelper.startRequest(request, "正在发送...", MConstant.PROGRESS_SEND_REQUEST);
    }

    private void deleteShare() {
        if (runningRequest != null) {
            return;
        }
        M047ShareDeleteRequest request = new M047ShareDeleteRequest(requestHelper);
        // Reached only from the owner's confirm dialog, which is shown only when shareItem is
        // non-null.
        request.setZid(shareItem.zid);
        runningRequest = request;
        requestHelper.startRequest(request, "正在删除...", MConstant.SHARE_DELETE_PROGRESS_REQUEST);
    }

    @Override
    public void onSingleRequestSuccess(MBaseRequest tag) {
        runningRequest = null;
        if (tag instanceof M047ShareDeleteRequest) {
            Intent data = new Intent();
            data.putExtra(MConstant.SHARECOMMENTS_RESULT_KEY_POSITION, position);
            data.putExtra(MConstant.SHARECOMMENTS_RESULT_KEY_DELETE, true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            editComment.setText("");
            editComment.setHint(COMMENT_HINT);
            replyComment = null;
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
            Crouton.makeText(this, "评论成功", Style.INFO).show();
            if (shareItem != null) {
                // Counts the new comment locally (bbsnum 4 becomes 5), redraws the share bar and
                // copies it to the cache; the fragment then reloads the list.
                shareItem.bbsnum++;
                shareContentView.refreshSharebar(shareItem);
                refreshCachedItem();
            }
            if (commentsFragment != null) {
                commentsFragment.startRefresh();
            }
        }
    }

    @Override
    public void onSingleRequestFail(MBaseRequest request) {
        // Failure and cancel only free the slot; the typed text and the reply target stay for a
        // retry.
        runningRequest = null;
    }

    @Override
    public void onSingleRequestCancel(MBaseRequest request) {
        runningRequest = null;
    }

    /**
     * Puts the changed item back into the list the caller cached under bbsShareId, when the row
     * at position is still this item.
     */
    private void refreshCachedItem() {
        // Example: position 3 in a cached list of 10 whose row has the same zid is updated;
        // position -1, a position past the end, or a row whose zid differs is left alone. Only
        // myzan, zannum, myfav and bbsnum are copied.
        PictureWaterFallModel cachedModel = GlobalShareTimeLineData.getInstance().getTimeLineData(bbsShareId);
        if (cachedModel != null && position >= 0 && position < cachedModel.getNumber()) {
            PictureWaterFallItemModel cachedItem = cachedModel.getListdata().get(position);
            if (cachedItem != null && StringUtils.equals(cachedItem.zid, shareItem.zid)) {
                cachedItem.myzan = shareItem.myzan;
                cachedItem.zannum = shareItem.zannum;
                cachedItem.myfav = shareItem.myfav;
                cachedItem.bbsnum = shareItem.bbsnum;
            }
        }
    }

    @Override
    public void onRightMenuClicked() {
        if (shareItem == null) {
            return;
        }
        if (isMyShare()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要删除这条分享吗？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteShare();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            // The favourite flag changes locally at once, the request goes out, then the menu
            // label and the cache follow without waiting for the server.
            if (shareItem.myfav != 0) {
                shareItem.myfav = 0;
                ShareFavorHelper.getInstance().addFavorRequest(shareItem.zid, MConstant.SHAREFAVOR_TYPE_DELETE);
                Crouton.makeText(this, "已取消收藏", Style.INFO).show();
            } else {
                shareItem.myfav = 1;
                ShareFavorHelper.getInstance().addFavorRequest(shareItem.zid, MConstant.SHAREFAVOR_TYPE_ADD);
                Crouton.makeText(this, "已收藏", Style.INFO).show();
            }
            refreshRightMenu();
            refreshCachedItem();
        }
    }

    @Override
    public void onLikeClicked(View view, int position) {
        // Unliking clears myzan and lowers zannum with a floor of zero, so 1 becomes 0 and a count
        // already at 0 stays 0; liking sets myzan and adds one.
        if (shareItem.myzan != 0) {
            shareItem.myzan = 0;
            shareItem.zannum--;
            if (shareItem.zannum <= 0) {
                shareItem.zannum = 0;
            }
            ShareLikeHelper.getInstance().addLikeRequest(shareItem.zid, MConstant.SHARELIKE_TYPE_DELETE);
        } else {
            shareItem.myzan = 1;
            shareItem.zannum++;
            ShareLikeHelper.getInstance().addLikeRequest(shareItem.zid, MConstant.SHARELIKE_TYPE_ADD);
        }
        // Redraw and cache update happen at once; the request result is not awaited.
        shareContentView.refreshSharebar(shareItem);
        refreshCachedItem();
    }

    @Override
    public void onShareClicked(View view, int position) {
        SNSShareHelper shareHelper = new SNSShareHelper(this);
        shareHelper.setShareTitle("星悦会分享~~~");
        // The picture URL serves as both the link and the image of the shared content, and the
        // type is always sent as share, favourites included.
        shareHelper.setShareContentURL(shareItem.pic);
        shareHelper.setShareBitMapURL(shareItem.pic);
        shareHelper.setShareContent(shareItem.content);
        shareHelper.setTid(shareItem.zid);
        shareHelper.setBbsType(MConstant.SHARECOMMENTS_BBSTYPE_SHARE);
        shareHelper.startShare();
    }

    @Override
    public void onAvartarClicked(View view, int position) {
        Intent intent = new Intent(this, AchievementActivity.class);
        intent.putExtra(MConstant.ACHIEVEMENT_KEY_USERID, shareItem.uid);
        startActivity(intent);
    }

    @Override
    public void onShareImageClicked(View view, int position) {
        // The viewer opens only when the share has a picture, with deleting turned off.
        if (!StringUtils.isEmpty(shareItem.pic)) {
            Intent intent = new Intent(this, BrowserLocalPictureActivity.class);
            intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_FILE_PATH, shareItem.pic);
            intent.putExtra(MConstant.BROWSERLOCALPICTURE_KEY_DELETE_ON, false);
            startActivity(intent);
        }
    }

    /** 评论新内容：不再是回复 */
    @Override
    public void onComments(View view, int position) {
        replyComment = null;
        editComment.setHint(COMMENT_HINT);
        // Focuses the input and opens the keyboard as replyTo does, but with the default hint.
        editComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editComment, InputMethodManager.SHOW_IMPLICIT);
    }
}
