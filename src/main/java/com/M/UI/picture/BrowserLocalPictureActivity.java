/*
 * Previews one picture in a WebView, taking its path from the launching intent or from saved
 * state. An http address is first downloaded to a file, with progress in the circle view, and the
 * file is then shown through an HTML template. Save copies the current file into the picture
 * folder and has it scanned. The right menu appears only when deletion is on; it deletes the file
 * and returns a deletepicture result.
 */
package com.M.UI.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.views.NavigationBar;
import com.M.UI.views.SupportScrollEventWebView;
import com.M.core.BaseActivity;
import com.M.library.CircleProgressView;
import com.M.mproduct.R;
import com.M.net.MProductClient;
import com.M.utils.Utility;
import com.M.utils.fileutil.FileManager;
import com.M.utils.picture.ImageTool;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;

public class BrowserLocalPictureActivity extends BaseActivity {
    @InjectView(R.id.iv)
    SupportScrollEventWebView webView;
    @InjectView(R.id.pb)
    CircleProgressView circleProgressView;
    /**
     * Path or http address of the picture; replaced by the local file path once a download
     * succeeds.
     */
    private String imageFilePath;
    private String title;
    private boolean deleteOn;
    PictureAsyncFileResponseHandler pictureAsyncFileResponseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserlocalpicture_layout);
        // Views are injected before initialiseLayout uses the web view, and values are read before
        // the action bar because it depends on deleteOn.
        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionBar();
        initialiseLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page and then stopping drops the shown picture and any pending load as
        // the activity goes away.
        webView.loadUrl("about:blank");
        webView.stopLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras, so initialiseValues reads either source
        // the same way.
        outState.putString("filepath", imageFilePath);
        outState.putString("title", title);
        outState.putBoolean("deleteon", deleteOn);
    }

    @Override
    public void onRightMenuClicked() {
        File file = new File(imageFilePath);
        // Whatever delete returns, the caller gets RESULT_OK with deletepicture true.
        file.delete();
        Intent data = new Intent();
        data.putExtra("deletepicture", true);
        setResult(RESULT_OK, data);
        finish();
    }

    private void initialiseValues(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            imageFilePath = getIntent().getStringExtra("filepath");
            title = getIntent().getStringExtra("title");
            deleteOn = getIntent().getBooleanExtra("deleteon", false);
        } else {
            imageFilePath = savedInstanceState.getString("filepath");
            title = savedInstanceState.getString("title");
            deleteOn = savedInstanceState.getBoolean("deleteon", false);
        }
    }

    private void initialiseActionBar() {
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.resetTitleMenu("图片预览");

        if (deleteOn) {
            navigationBar.disableRightMenu(false);
            navigationBar.getMenuNaviRight().setBackgroundResource(R.drawable.nav_delete_btn);
        } else {
            navigationBar.disableRightMenu(true);
        }
    }

    private void initialiseLayout() {
        // A wide viewport with overview mode fits the page to the screen, and built-in zoom
        // controls allow zooming.
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        if (URLUtil.isHttpUrl(imageFilePath))
            loadRemotePicture(imageFilePath);
        else
            loadLocalPicture(imageFilePath);
    }

    /**
     * 从本地加载图片
     *
     * @param imagePath 本地图片路径
     * @return 加载状态
     */
    public boolean loadLocalPicture(String imagePath) {
        boolean isLoaded = false;
        // Returns true only when the path is non-empty and ImageTool reports it readable;
        // otherwise the web view is left as it was.
        webView.clearCache(true);
        if (!TextUtils.isEmpty(imagePath))
            if (ImageTool.isThisBitmapCanRead(imagePath)) {
                ImageTool.getBitmapSize(imagePath);

                File file = new File(imagePath);
                String imgUrl = "file://" + file.getAbsolutePath().replace("/mnt/sdcard/", "/sdcard/");

                // The URL fills the string resource's HTML template, which loads with the assets
                // folder as base so relative references resolve there.
                String tmpHtmlStr = getResources().getString(R.string.picture_browser_html_code);
                String imgUrlHtml = String.format(tmpHtmlStr, imgUrl);
                webView.loadDataWithBaseURL("file:///android_asset/", imgUrlHtml, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
                isLoaded = true;
            }

        return isLoaded;
    }

    public void loadRemotePicture(String remoteUrl) {
        pictureAsyncFileResponseHandler = new PictureAsyncFileResponseHandler(this);
        MProductClient.downloadFile(remoteUrl, new RequestParams(), this, pictureAsyncFileResponseHandler);
    }

    @OnClick(R.id.ib_save)
    public void onSave() {
        // An empty or null result from saveToPicDir is reported as an error; otherwise the saved
        // path is scanned so media apps can see it.
        String result = FileManager.saveToPicDir(imageFilePath);
        if (StringUtils.isEmpty(result)) {
            Crouton.makeText(this, "保存文件错误！", Style.ALERT).show();
        } else {
            Utility.scanFileAsync(this, result);
            Crouton.makeText(this, "已保存", Style.INFO).show();
        }
    }

    public class PictureAsyncFileResponseHandler extends FileAsyncHttpResponseHandler {

        public PictureAsyncFileResponseHandler(Context context) {
            super(context);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
            Crouton.makeText(BrowserLocalPictureActivity.this, "网络错误！", Style.ALERT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, File responseBody) {
            // Storing the downloaded file's path makes later save, delete and saved state use the
            // local copy instead of the URL.
            imageFilePath = responseBody.getAbsolutePath();
            loadLocalPicture(imageFilePath);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            // Both values are set on every callback, so 512 written of 2048 shows a quarter-filled
            // circle.
            circleProgressView.setMax(totalSize);
            circleProgressView.setProgress(bytesWritten);
        }
    }
}
