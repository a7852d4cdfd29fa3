package com.M.utils.fileutil;

import android.content.Context;
import android.os.Environment;

import com.M.core.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's own folders: pictures in the external files dir, temporary upload files in the cache
 * dir (the internal ones when no external storage is mounted).
 */
public class FileManager {

    private static final String AVATAR_TEMP_FILE_NAME = "avatar_upload.jpg";

    /**
     * Copies a raw resource into the target file, making its folder first; an existing file is
     * overwritten.
     */
    public static void copyFileFromRawSource(Context context, int rawId, File targetFile) throws IOException {
        File dir = targetFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            // If FileOutputStream can't be opened, the finally still closes in; otherwise
            // copyStream closes both, and closing again has no effect.
            copyStream(in, new FileOutputStream(targetFile));
        } finally {
            in.close();
        }
    }

    /**
     * Path of the file the cropped avatar is written to before it is uploaded.
     */
    public static String getUploadAvatarTempFile() {
        // The name is fixed, so each avatar upload overwrites the one before.
        return new File(getCacheDir(), AVATAR_TEMP_FILE_NAME).getAbsolutePath();
    }

    /**
     * A new file name in the cache folder for a picture prepared for upload.
     */
    public static String getUploadPictureTempFile() {
        // The millisecond time makes the name; two calls in the same millisecond get the same
        // file.
        return new File(getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Folder for the app's pictures (camera shots, saved pictures), ending with a separator.
     */
    public static String getImageFilePath() {
        return getPicDir().getAbsolutePath() + File.separator;
    }

    /**
     * Copies a picture into the picture folder and returns the copy's path; "" on failure.
     */
    public static String saveToPicDir(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return "";
        }
        File source = new File(filePath);
        if (!source.isFile()) {
            return "";
        }
        File dir = getPicDir();
        // The file is already in the folder, so it is returned as is rather than copied onto
        // itself.
        if (dir.equals(source.getParentFile())) {
            return source.getAbsolutePath();
        }
        String name = source.getName();
        // A name with no dot, or only a leading one like ".x", gets ".jpg" added.
        if (name.lastIndexOf('.') <= 0) {
            name = name + ".jpg";
        }
        // A file of the same name already in the folder is overwritten.
        File target = new File(dir, name);
        try {
            copyStream(new FileInputStream(source), new FileOutputStream(target));
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial copy.
            target.delete();
            return "";
        }
        return target.getAbsolutePath();
    }

    private static File getPicDir() {
        Context context = BaseApplication.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // getExternalFilesDir can return null even when storage is mounted, so the internal folder
        // is the fallback.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File getCacheDir() {
        Context context = BaseApplication.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted; the internal cache is
        // the fallback.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Both streams are closed when done.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end. It only returns 0 for a zero-length buffer, which this
            // one never is.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
