package com.M.mproduct;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Universal Image Loader setup for the whole app.
 */
public class ImageLoaderHelper {

    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;

    /**
     * Images are kept in memory and on disk. Each view sets its own placeholder (default_placeholder,
     * account_dark, ...) before calling displayImage, so none is shown while loading; an empty url or
     * a failed load shows default_placeholder.
     */
    public static ImageLoaderConfiguration buildDefaultImageLoaderConf(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_placeholder)
                .showImageOnFail(R.drawable.default_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        return new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(DISK_CACHE_SIZE)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
    }
}
