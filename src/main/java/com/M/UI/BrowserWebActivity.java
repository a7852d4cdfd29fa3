/*
 * Supplies the web-browser base activity with its url, title and toolbar, reading the page state
 * from the launching intent on first creation and from the saved bundle after recreation.
 * onSaveInstanceState and initialiseValues use the same six keys, so every field survives a
 * restart. The page type decides the toolbar: hasComments chooses whether the share/comments bar
 * appears, and commentsBbsType maps the type to the bbsType given to both the share helper and the
 * comments screen, with 0 meaning the page has no comments.
 */
package com.M.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.M.UI.share.ShareCommentsActivity;
import com.M.UI.sns.SNSShareHelper;
import com.M.UI.views.NavigationBar;

/**
 * Web page screen opened with the extras "url", "title" and "type" (MConstant.WEBBROWSER_TYPE_*);
 * news and culture articles also carry "id", "comments" (count) and "model" (the NewsListItem
 * JSON). The comments toolbar shows only for the page types that carry comments.
 */
public class BrowserWebActivity extends AbstractWebBrowserActivity {

    /**
     * Returned to the base class by getURL and also used as the shared link in onShareClicked.
     */
    private String url;
    private String title;
    /**
     * One of the MConstant.WEBBROWSER_TYPE_* values; it is read as 0 when the extra or saved key
     * is absent.
     */
    private int type;
    /**
     * Serves as the tid when sharing and as the bbs id for the comments screen; it is null when
     * the extra is absent.
     */
    private String id;
    /**
     * Only read when the comments button text is set; nothing in this class updates it after
     * launch.
     */
    private int commentsNum;
    /**
     * Serialized item JSON that is passed unchanged to the comments screen.
     */
    private String model;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in initialiseValues, or the restored page loses that
        // value.
        outState.putString(MConstant.WEBBROWSER_URL_KEY, url);
        outState.putString(MConstant.WEBBROWSER_TITLE_KEY, title);
        outState.putInt(MConstant.WEBBROWSER_TYPE_KEY, type);
        outState.putString(MConstant.WEBBROWSER_ID_KEY, id);
        outState.putInt(MConstant.WEBBROWSER_COMMENTSNUM_KEY, commentsNum);
        outState.putString(MConstant.NEWS_KEY_MODEL, model);
    }

    @Override
    protected void initialiseValues(Bundle savedInstanceState) {
        // A null bundle means first creation, so values come from the intent; otherwise the copies
        // saved by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            url = getIntent().getStringExtra(MConstant.WEBBROWSER_URL_KEY);
            title = getIntent().getStringExtra(MConstant.WEBBROWSER_TITLE_KEY);
            type = getIntent().getIntExtra(MConstant.WEBBROWSER_TYPE_KEY, 0);
            id = getIntent().getStringExtra(MConstant.WEBBROWSER_ID_KEY);
            commentsNum = getIntent().getIntExtra(MConstant.WEBBROWSER_COMMENTSNUM_KEY, 0);
            model = getIntent().getStringExtra(MConstant.NEWS_KEY_MODEL);
        } else {
            url = savedInstanceState.getString(MConstant.WEBBROWSER_URL_KEY);
            title = savedInstanceState.getString(MConstant.WEBBROWSER_TITLE_KEY);
            type = savedInstanceState.getInt(MConstant.WEBBROWSER_TYPE_KEY, 0);
            id = savedInstanceState.getString(MConstant.WEBBROWSER_ID_KEY);
            commentsNum = savedInstanceState.getInt(MConstant.WEBBROWSER_COMMENTSNUM_KEY, 0);
            model = savedInstanceState.getString(MConstant.NEWS_KEY_MODEL);
        }
    }

    @Override
    protected void initialiseActionbar() {
        initDefaultActionbar();
        // The custom view is installed by initDefaultActionbar, so this cast depends on that call
        // coming first.
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu(title);
    }

    @Override
    protected void initialiseLayout() {
        if (hasComments()) {
            commentsToolbar.setVisibility(View.VISIBLE);
            commentsToolbar.getBtnShare().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShareClicked();
                }
            });
            // 产品页面只能分享：评论只有新闻和企业文化有（bbsType 1、3）
            if (commentsBbsType() == 0) {
                commentsToolbar.getBtnComments().setVisibility(View.GONE);
            }
            // The count text is set even when the button has just been hidden, for example on a
            // product page where bbsType is 0.
            commentsToolbar.getBtnComments().setText("评论(" + commentsNum + ")");
            commentsToolbar.getBtnComments().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentsClicked();
                }
            });
        } else {
            // Any other page type, such as the FAQ page, gets no toolbar at all.
            commentsToolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getURL() {
        return url;
    }

    // 新闻、文化、产品页面带评论工具栏（产品页面只有分享）
    private boolean hasComments() {
        return type == MConstant.WEBBROWSER_TYPE_NEWS
                || type == MConstant.WEBBROWSER_TYPE_CULTURE
                || type == MConstant.WEBBROWSER_TYPE_PRODUCT;
    }

    /** 评论的 bbsType：新闻 1、企业文化 3，其余页面没有评论（0） */
    private int commentsBbsType() {
        if (type == MConstant.WEBBROWSER_TYPE_NEWS) {
            return MConstant.SHARECOMMENTS_BBSTYPE_NEWS;
        } else if (type == MConstant.WEBBROWSER_TYPE_CULTURE) {
            return MConstant.SHARECOMMENTS_BBSTYPE_CULTURE;
        }
        return 0;
    }

    /**
     * Uses the title as both the share title and the content; a bbsType is set only for news and
     * culture, so product shares keep the helper's own default.
     */
    protected void onShareClicked() {
        SNSShareHelper shareHelper = new SNSShareHelper(this);
        shareHelper.setShareTitle(title);
        shareHelper.setShareContent(title);
        shareHelper.setShareContentURL(url);
        shareHelper.setTid(id);
        if (commentsBbsType() != 0) {
            shareHelper.setBbsType(commentsBbsType());
        }
        shareHelper.startShare();
    }

    protected void onCommentsClicked() {
        // Passes an empty share id and position -1, the same values QAFragment sends when it opens
        // comments from its list.
        Intent intent = new Intent(this, ShareCommentsActivity.class);
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSID, id);
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSTYPE, commentsBbsType());
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_BBSMODEL, model);
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_SHAREAID, "");
        intent.putExtra(MConstant.SHARECOMMENTS_KEY_POSITION, -1);
        startActivity(intent);
    }
}
