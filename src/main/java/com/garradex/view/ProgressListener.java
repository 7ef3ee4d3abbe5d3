package com.garradex.view;

/**
 * Told each step of a CircleTextProgressbar; the last call gives progress 100.
 */
public interface ProgressListener {
    /**
     * @param what the id given to setProgressListener
     * @param progress 0..100
     */
    void onProgressChanged(int what, int progress);
}
