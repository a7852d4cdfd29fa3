/*
 * Lets the user pick a picture to upload and returns its path to the caller. There are three
 * sources: the newest photo in the device's media store, a new camera shot, or the gallery picker.
 * onCreate opens SelectDialogFragment with a null listener, so the dialog falls back to this
 * activity. onListItemSelected then either resolves a path at once or starts a camera or pick
 * activity, whose answer arrives in onActivityResult. Every route ends in onChooseResult, which
 * returns picPath under SELECTPICTURE_RESULT_KEY and finishes. picPath is the state shared by
 * these steps.
 */
package com.M.UI.picture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.M.core.BaseActivity;
import com.M.mproduct.R;
import com.M.utils.Utility;
import com.M.utils.fileutil.FileManager;
import com.M.utils.log.AppLogger;
import com.M.utils.picture.ImageTool;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择上传的 照片
 * 从最后一条拍照照片，拍照照片或者相册中选择
 */
public class SelectPictureActivity extends BaseActivity implements ISelectDialogFragment {

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int CAMERA_RESULT = 0;
    private static final int PIC_RESULT = 1;

    //储存到底下的 路径
    private String picPath = "";
    private Uri imageFileUri = null;
    /**
     * This key is both the result extra and the saved-state key for picPath.
     */
    public static final String SELECTPICTURE_RESULT_KEY = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is shown only on first creation. After recreation, the fragment manager
        // restores the existing dialog, and picPath comes back from the Bundle.
        if (savedInstanceState == null) {
            String[] items = {
                    getString(R.string.get_the_last_picture),
                    getString(R.string.take_camera), getString(R.string.select_pic)};
            SelectDialogFragment.show(this, getString(R.string.select), items, null);
        } else {
            picPath = savedInstanceState.getString(SELECTPICTURE_RESULT_KEY);
        }
    }

    // The camera writes to picPath while this screen may be destroyed and made anew.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SELECTPICTURE_RESULT_KEY, picPath);
    }

    @Override
    public void onListItemSelected(String value, int number) {
        AppLogger.d(value + number);
        switch (number) {
            case 0:
                String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.ImageColumns.MIME_TYPE};
                // Rows are sorted by DATE_TAKEN in descending order, so the first row is the most
                // recently taken image.
                Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                if (cursor.moveToFirst()) {
                    // Column 1 of the projection is MediaStore.Images.Media.DATA, which holds the
                    // image's file path.
                    String path = cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
                    if (!TextUtils.isEmpty(path)) {
                        picPath = ImageTool.createOptimizedPic(path);
                        onChooseResult(Activity.RESULT_OK);
                        // This break leaves the switch only on success. An empty cursor or an
                        // empty path falls through to the message and cancel below.
                        break;
                    }
                }
                Crouton.makeText(SelectPictureActivity.this, R.string.dont_have_the_last_picture, Style.INFO).show();
                onChooseResult(Activity.RESULT_CANCELED);
                break;
            case 1:
                String strImgPath = FileManager.getImageFilePath();
                // The name is a timestamp down to the second plus ".jpg", so two shots taken in
                // the same second get the same name.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                File out = new File(strImgPath, fileName);

                // picPath is set before the camera starts because the camera's result carries no
                // path. onActivityResult reads this value.
                picPath = strImgPath + fileName;
                imageFileUri = Uri.fromFile(out);

                if (imageFileUri != null) {
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    // EXTRA_OUTPUT makes the camera write the full image to imageFileUri, which is
                    // the same file as picPath.
                    startActivityForResult(captureIntent, CAMERA_RESULT);
                } else {
                    Crouton.makeText(SelectPictureActivity.this, getString(R.string.cant_insert_album), Style.INFO).show();
                    onChooseResult(Activity.RESULT_CANCELED);

                }
                break;

            case 2:
                Intent choosePictureIntent =
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(choosePictureIntent, PIC_RESULT);
                break;
            default:
                onChooseResult(Activity.RESULT_CANCELED);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancelled camera, returns RESULT_CANCELED
        // with whatever picPath currently holds.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_RESULT:
                    // 把文件插入到系统图库
                    Utility.scanFileAsync(this, picPath);
                    break;
                case PIC_RESULT:
                    // For a gallery pick, picPath is replaced by the path resolved from the
                    // returned content URI.
                    picPath = Utility.getPicPathFromUri(data.getData(), this);
                    break;
            }
            // Both routes replace picPath with the path returned by createOptimizedPic, as case 0
            // does, so the caller always receives that returned path.
            picPath = ImageTool.createOptimizedPic(picPath);
            onChooseResult(Activity.RESULT_OK);
        } else {
            onChooseResult(Activity.RESULT_CANCELED);
        }


    }

    private void onChooseResult(int result) {
        Intent intent = new Intent();
        // The path is attached even on cancel, so it may be empty or left over from an earlier
        // step.
        intent.putExtra(SELECTPICTURE_RESULT_KEY, picPath);
        setResult(result, intent);
        finish();
    }
}
