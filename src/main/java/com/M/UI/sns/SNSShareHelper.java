/*
 * Shows six share targets in a dialog and hands the chosen one to another app through an Intent.
 * startShare opens the options view with this helper as its listener. The four app targets build a
 * SEND intent through buildSendIntent, with a picture attached when one can be put in the media
 * store. Mail and SMS use SENDTO intents with text only. All six go through share, which closes
 * the dialog, falls back to the system chooser when no activity answers an app-targeted intent,
 * starts it and then records the share. The fields are read when a target is clicked, so the
 * setters must be called before that.
 */
package com.M.UI.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.M.UI.MConstant;
import com.M.UI.views.SNSShareOptionsView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 分享到微博、微信、朋友圈、QQ空间、邮箱和短信：交给系统的分享界面，分享后记录转发（M042）。
 */
public class SNSShareHelper implements SNSShareOptionsView.OnSnsShareClickListener {

    /**
     * These values are sent as sharetype in the forward record and follow the order listed in
     * ShareRecordHelper.
     */
    private static final int SHARE_TYPE_SINA = 1;
    private static final int SHARE_TYPE_WECHAT = 2;
    private static final int SHARE_TYPE_CIRCLE = 3;
    private static final int SHARE_TYPE_QZONE = 4;
    private static final int SHARE_TYPE_MAIL = 5;
    private static final int SHARE_TYPE_MESSAGE = 6;

    private Activity activity;
    private Dialog shareDialog;

    /**
     * The setters store null as an empty string, so the text builders below only test for
     * emptiness.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareContentURL = "";
    private String shareBitMapURL = "";
    private Bitmap shareBitMap;
    private String tid = "";
    /**
     * Sent as bbstype with every share record; it stays OTHER unless setBbsType changes it.
     */
    private int bbsType = MConstant.SHARECOMMENTS_BBSTYPE_OTHER;

    public SNSShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = StringUtils.defaultString(shareTitle);
    }

    public void setShareContent(String shareContent) {
        this.shareContent = StringUtils.defaultString(shareContent);
    }

    public void setShareContentURL(String shareContentURL) {
        this.shareContentURL = StringUtils.defaultString(shareContentURL);
    }

    public void setShareBitMapURL(String shareBitMapURL) {
        this.shareBitMapURL = StringUtils.defaultString(shareBitMapURL);
    }

    public void setShareBitMap(Bitmap shareBitMap) {
        this.shareBitMap = shareBitMap;
    }

    public void setTid(String tid) {
        this.tid = StringUtils.defaultString(tid);
    }

    public void setBbsType(int bbsType) {
        this.bbsType = bbsType;
    }

    /** 弹出分享目标选择框 */
    public void startShare() {
        SNSShareOptionsView optionsView = new SNSShareOptionsView(activity);
        optionsView.setOnSnsShareClickListener(this);
        // The dialog is kept so share can dismiss it once a target is picked; Cancel has no
        // listener and only closes it.
        shareDialog = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setView(optionsView)
                .setNegativeButton("取消", null)
                .create();
        shareDialog.show();
    }

    @Override
    public void onShareSina() {
        Intent intent = buildSendIntent();
        // setPackage lets any matching activity of that package take the intent, while the two
        // targets below name one exact activity.
        intent.setPackage("com.sina.weibo");
        share(intent, SHARE_TYPE_SINA);
    }

    @Override
    public void onShareWechat() {
        Intent intent = buildSendIntent();
        // Both this target and the next use the same package and differ only in the activity they
        // name.
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        share(intent, SHARE_TYPE_WECHAT);
    }

    @Override
    public void onShareCircle() {
        Intent intent = buildSendIntent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        share(intent, SHARE_TYPE_CIRCLE);
    }

    @Override
    public void onShareQzone() {
        Intent intent = buildSendIntent();
        intent.setPackage("com.qzone");
        share(intent, SHARE_TYPE_QZONE);
    }

    @Override
    public void onShareMail() {
        // SENDTO with a bare mailto: uri leaves the recipient empty and attaches no picture.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        share(intent, SHARE_TYPE_MAIL);
    }

    @Override
    public void onShareMessage() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The SMS composer reads its body from the sms_body extra, not EXTRA_TEXT.
        intent.putExtra("sms_body", buildShareText());
        share(intent, SHARE_TYPE_MESSAGE);
    }

    /**
     * Text is the content (the title when there is none) followed by the link.
     */
    private String buildShareText() {
        // Example: content "Nice", no content url and a picture url U give "Nice U". With content
        // and title both empty, only U is returned. With no url at all, the text is returned
        // alone, possibly empty.
        String text = StringUtils.isEmpty(shareContent) ? shareTitle : shareContent;
        String url = StringUtils.isEmpty(shareContentURL) ? shareBitMapURL : shareContentURL;
        if (StringUtils.isEmpty(url)) {
            return text;
        }
        return StringUtils.isEmpty(text) ? url : text + " " + url;
    }

    private Intent buildSendIntent() {
        // Subject and text go to every app target even when a picture is attached; the type set
        // below decides which activities match.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        Uri pictureUri = buildPictureUri();
        if (pictureUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, pictureUri);
            // The read grant lets the receiving app open the media store uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    /**
     * Other apps can read the picture only through a content uri, so the bitmap, or the cached
     * download of the picture url, is put into the media store.
     */
    private Uri buildPictureUri() {
        String uri = null;
        try {
            // A bitmap set directly wins over the picture url. Title and content become the media
            // store entry's title and description.
            if (shareBitMap != null) {
                uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), shareBitMap, shareTitle, shareContent);
            } else if (!StringUtils.isEmpty(shareBitMapURL)) {
                // Only a picture already in the image loader's disk cache is used and nothing is
                // downloaded here, so an uncached url leads to a text-only share.
                File cached = ImageLoader.getInstance().getDiskCache().get(shareBitMapURL);
                if (cached != null && cached.exists()) {
                    uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), cached.getAbsolutePath(), shareTitle, shareContent);
                }
            }
        } catch (Exception e) {
            // Any exception from the cache or the insert also falls back to a text-only share.
            uri = null;
        }
        // insertImage may return null, which also gives a null uri.
        return uri == null ? null : Uri.parse(uri);
    }

    /**
     * An app-targeted intent that nothing answers falls back to the system chooser.
     */
    private void share(Intent intent, int shareType) {
        // The reference is cleared so a later call does not dismiss the same dialog again.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        // Only intents aimed at one app are rewritten. A mail or SMS intent with no match goes
        // straight to startActivity and ends in the catch. Package and component are cleared first
        // so the chooser lists every app that takes the intent.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null
                && (intent.getPackage() != null || intent.getComponent() != null)) {
            intent.setPackage(null);
            intent.setComponent(null);
            intent = Intent.createChooser(intent, "分享到");
        }
        try {
            activity.startActivity(intent);
            // The record is sent only after startActivity returns, so a share with no handling app
            // is not counted, but a share the user abandons in the other app still is.
            ShareRecordHelper.getInstance().addShareRecord(tid, bbsType, shareType);
        } catch (ActivityNotFoundException e) {
            Crouton.makeText(activity, "没有可以分享的应用", Style.ALERT).show();
        }
    }
}
