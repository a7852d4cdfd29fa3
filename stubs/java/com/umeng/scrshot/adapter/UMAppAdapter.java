/*
 * Stand-in for the Umeng screenshot SDK (not served by any registry): takes a screenshot of an
 * activity by drawing its window's decor view into a Bitmap.
 */
package com.umeng.scrshot.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class UMAppAdapter {

    private final Activity mActivity;

    public UMAppAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns null when the window has no size yet.
     */
    public Bitmap getBitmap() {
        View decorView = mActivity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
