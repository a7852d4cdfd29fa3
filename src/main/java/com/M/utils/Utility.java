package com.M.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.M.core.BaseApplication;
import com.google.gson.Gson;

/**
 * Common helpers: model <-> json text, dp to pixels, media scanning and picture uris.
 */
public class Utility {

    /**
     * Model to json text, for intents, bundles and the stored account. Null on failure.
     */
    public static String generateDataString(Object model) {
        try {
            // A new Gson is made for every call; no state is shared between calls.
            return new Gson().toJson(model);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Json text back to a model of the given class. Null when the text is empty or can't be parsed.
     */
    public static <T> T generateDataFromString(String dataString, Class<T> clazz) {
        try {
            // Gson gives null for null or empty text. Malformed json throws and is caught below.
            return new Gson().fromJson(dataString, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scale by screen density and round half up. For example, 3 dp at density 1.5 gives 4.5 + 0.5
     * = 5 px.
     */
    public static int dip2px(int dipValue) {
        final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Asks the media scanner to add the file to the gallery; the scan runs in the background.
     */
    public static void scanFileAsync(Context context, String filePath) {
        // Uses the application context, so the scan does not hold on to the caller. There is no
        // callback, so no one learns when it ends.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{filePath}, null, null);
    }

    /**
     * File path of a picture picked from the gallery: a file:// uri gives its own path, a content uri
     * is looked up in the MediaStore DATA column. Null when it can't be found.
     */
    public static String getPicPathFromUri(Uri uri, Activity activity) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path, so no query is needed.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, projection, null, null, null);
            // An empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // getColumnIndexOrThrow and provider failures end here as null.
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
