package com.M.utils.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.M.utils.fileutil.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap file helpers for the pictures the user picks, crops and uploads.
 */
public class ImageTool {

    /**
     * Longest side, in pixels, of a picture prepared for upload.
     */
    private static final int UPLOAD_MAX_SIDE = 1280;
    /**
     * JPEG quality from 0 to 100 for upload copies, lower than the 100 used by saveBitmap.
     */
    private static final int UPLOAD_JPEG_QUALITY = 85;

    /**
     * Writes the bitmap to the path as a JPEG. False when it can't be written.
     */
    public static boolean saveBitmap(String filePath, Bitmap bitmap) {
        if (filePath == null || bitmap == null) {
            return false;
        }
        // Quality 100 keeps the file as close to the bitmap as JPEG allows.
        return writeJpeg(new File(filePath), bitmap, 100);
    }

    /**
     * Makes a JPEG copy of the picture, scaled down so its longest side is at most
     * UPLOAD_MAX_SIDE, for upload. Returns the copy's path, or "" when the picture can't be read or
     * the copy can't be written.
     */
    public static String createOptimizedPic(String filePath) {
        int[] size = getBitmapSize(filePath);
        // An unreadable file gives -1 and stops here, before any full decode.
        if (size[0] <= 0 || size[1] <= 0) {
            return "";
        }
        int sampleSize = 1;
        // Picks the largest power of two that keeps the decoded longest side at 1280 or more, so
        // the scaling below only shrinks. A 4000x3000 picture gives 2 and decodes to 2000x1500.
        while (Math.max(size[0], size[1]) / (sampleSize * 2) >= UPLOAD_MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return "";
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > UPLOAD_MAX_SIDE) {
            // 1280 / 2000 = 0.64, so 2000x1500 becomes 1280x960. Max(1, ...) keeps a very thin
            // picture at least 1 pixel wide.
            float scale = (float) UPLOAD_MAX_SIDE / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same bitmap, and recycling that would destroy the
            // result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File target = new File(FileManager.getUploadPictureTempFile());
        boolean saved = writeJpeg(target, bitmap, UPLOAD_JPEG_QUALITY);
        // Recycled whether or not the write worked.
        bitmap.recycle();
        return saved ? target.getAbsolutePath() : "";
    }

    /**
     * Width and height of the picture file, read without decoding it; {-1, -1} when unreadable.
     */
    public static int[] getBitmapSize(String filePath) {
        int[] size = {-1, -1};
        if (filePath == null || !new File(filePath).isFile()) {
            return size;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds the call returns no bitmap and only fills outWidth and
        // outHeight, which are -1 when the file can't be decoded.
        BitmapFactory.decodeFile(filePath, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    /**
     * True when the file exists and decodes as a picture.
     */
    public static boolean isThisBitmapCanRead(String filePath) {
        int[] size = getBitmapSize(filePath);
        return size[0] > 0 && size[1] > 0;
    }

    private static boolean writeJpeg(File file, Bitmap bitmap, int quality) {
        File dir = file.getParentFile();
        // Makes the folder first; otherwise FileOutputStream fails for a missing folder.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // If compress returns false, false is passed on.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
