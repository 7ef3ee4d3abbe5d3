/*
 * Looks up views inside a parent. findViewCached stores the results in a SparseArray kept in the
 * parent's tag, so repeated binds of a recycled list row skip findViewById. The other two methods
 * look up directly without caching.
 */
package com.garradex.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findViewCached(View parent, int id) {
        // The parent's tag must be unused or already this cache, since any other tag object makes
        // this cast fail.
        SparseArray<View> cache = (SparseArray) parent.getTag();
        if (null == cache) {
            cache = new SparseArray<View>();
            parent.setTag(cache);
        }
        View child = (View) cache.get(id);
        // A child that was not found is cached as null, so the next call searches again.
        if (null == child) {
            child = parent.findViewById(id);
            cache.put(id, child);
        }
        return (T) child;
    }

    public static <T extends View> T findView(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return findView(parent, id);
    }
}
