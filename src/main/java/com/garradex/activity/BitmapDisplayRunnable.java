/*
 * Shows a bitmap through a displayer on whatever thread runs it. BitmapLoadThread posts one of
 * these to the cache's handler after it finishes decoding.
 */
package com.garradex.activity;

import android.widget.ImageView;

class BitmapDisplayRunnable implements Runnable {
    final BitmapLoadThread loader;
    private final BitmapDisplayer displayer;
    private final ImageView view;
    private final String url;

    BitmapDisplayRunnable(BitmapLoadThread loader,
                          BitmapDisplayer displayer, ImageView view,
                          String url) {
        this.loader = loader;
        this.displayer = displayer;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        // Reads the loader's bitmap when run, not when built. The url is passed as the only extra
        // argument.
        this.displayer.display(this.view, this.loader.bitmap, new Object[]{this.url});
    }
}
