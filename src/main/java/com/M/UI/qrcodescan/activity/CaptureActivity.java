/*
 * Scans QR codes from the camera preview. The camera is opened in onResume and released in
 * onPause, and the preview starts only once both the camera and the surface exist, with whichever
 * arrives second calling startPreview. Each preview frame goes to decode, which reads the
 * luminance plane with zxing's QRCodeReader, and the first frame that decodes ends the activity
 * with the text as its result. If the camera cannot be opened, a toast is shown and the activity
 * finishes without a result.
 */
package com.M.UI.qrcodescan.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.M.UI.MConstant;
import com.M.UI.views.NavigationBar;
import com.M.core.BaseActivity;
import com.M.mproduct.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫：相机预览的每一帧（NV21）都交给 zxing 解码，认出二维码后以 RESULT_OK 返回，
 * 文字在 extra "result"（MConstant.SCAN_KEY_RESULT）；返回键取消。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null while paused or after opening failed.
     */
    private Camera camera;
    /**
     * Set between surfaceCreated and surfaceDestroyed and null otherwise, so openCamera can tell
     * whether the preview can start yet.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * One reader serves every frame, so decode resets it after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initDefaultActionbar();
        NavigationBar navigationBar = (NavigationBar) getSupportActionBar().getCustomView();
        navigationBar.disableRightMenu(true);
        navigationBar.resetTitleMenu("扫一扫");

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_capture_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    private void openCamera() {
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera cannot be opened; both cases end in the null check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Rotates only the on-screen preview to portrait; the frame bytes given to onPreviewFrame
        // stay in the sensor's orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // If the surface is not ready yet, surfaceCreated starts the preview when it arrives.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no further frames reach
            // this activity for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The buffer layout depends on the current preview size, so width and height are taken
        // from the camera that delivered the frame.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            // Stops further frames from being decoded while the activity finishes; onPause then
            // releases the camera.
            frameCamera.setPreviewCallback(null);
            Intent result = new Intent();
            result.putExtra(MConstant.SCAN_KEY_RESULT, text);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /** NV21 帧的前 width*height 字节是亮度，直接交给 zxing；认不出返回 null */
    private String decode(byte[] data, int width, int height) {
        // NV21 begins with width*height luminance bytes, so a shorter buffer cannot hold a full
        // frame; a 640x480 frame needs at least 307200 bytes.
        if (data == null || data.length < width * height) {
            return null;
        }
        // The crop covers the whole frame from 0,0, and false means the image is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
