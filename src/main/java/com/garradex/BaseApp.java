/*
 * Keeps the running Application in a static field for code without a Context at hand, and sets up
 * the image loader at startup. Its threads run below normal priority (5 - 2 = 3), and it caches
 * one size per image in memory.
 */
package com.garradex;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BaseApp extends Application {
    /**
     * Null until onCreate runs, so both getters return null if called earlier.
     */
    private static BaseApp instance;

    public static Context getContext() {
        return instance;
    }

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ImageLoader must be initialised once before any screen displays an image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .build();
        ImageLoader.getInstance().init(config);
    }
}
