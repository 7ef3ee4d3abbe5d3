/*
 * Single-method callback signalling that some operation has completed.
 */
package com.garradex.util;

public interface OnCompleteListener {
    public void onComplete();
}
