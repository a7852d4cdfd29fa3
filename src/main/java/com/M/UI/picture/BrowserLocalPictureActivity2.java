/*
 * Previews one picture in a zoomable PhotoView from a file URI. The path comes from the launching
 * intent or from saved state, and an http address is downloaded first, with progress in the circle
 * view. Save copies the current file to the picture folder and has it scanned. The right menu,
 * shown only when deletion is on, deletes the file and returns a deletepicture result.
 */
package com.M.UI.picture;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.library.CircleProgressView;
import com.M.mproduct.R;
import com.M.net.MProductClient;
import com.M.utils.Utility;
import com.M.utils.fileutil.FileManager;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;

import uk.co.senab.photoview.PhotoView;

public class BrowserLocalPictureActivity2 extends BaseActivity {
    @InjectView(R.id.iv)
    PhotoView photoView;
    @InjectView(R.id.pb)
    CircleProgressView circleProgressView;
    /**
     * Path or http address; after a successful download it holds the local file path.
     */
    private String imageFilePath;
    private String title;
    private boolean deleteOn;
    PictureAsyncFileResponseHandler pictureAsyncFileResponseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browserlocalpicture_layout2);
        // Injection must come before initialiseLayout, which writes to photoView, and deleteOn is
        // read before the action bar decides on the delete button.
        ButterKnife.inject(this);
        initialiseValues(savedInstanceState);
        initialiseActionBar();
        initialiseLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys mirror the intent extras, so initialiseValues reads either source the same way.
        outState.putString("filepath", imageFilePath);
        outState.putString("title", title);
        outState.putBoolean("deleteon", deleteOn);
    }

    @Override
    public void onRightMenuClicked() {
        File file = new File(imageFilePath);
        // Whatever delete returns, the caller gets RESULT_OK with deletepicture true and this
        // screen closes.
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
        // The image is shown only when the file exists, and then true is returned; a missing file
        // leaves the view unchanged and returns false.
        File file = new File(imagePath);
        if (file.exists()) {
            photoView.setImageURI(Uri.fromFile(file));
            photoView.setVisibility(View.VISIBLE);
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
        // An empty or null result from saveToPicDir is shown as an error; otherwise the saved copy
        // is scanned so media apps can see it.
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
            Crouton.makeText(BrowserLocalPictureActivity2.this, "下载图片失败了！", Style.ALERT).show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, File responseBody) {
            // Once the downloaded file's path replaces the URL, later save, delete and saved state
            // act on that file.
            imageFilePath = responseBody.getAbsolutePath();
            loadLocalPicture(imageFilePath);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            // Each progress callback resets the range, so 300 written of 1200 shows a
            // quarter-filled circle.
            circleProgressView.setMax(totalSize);
            circleProgressView.setProgress(bytesWritten);
        }
    }
}
