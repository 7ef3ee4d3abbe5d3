/*
 * Network callback that hands a successful string response to the statistics fragment's
 * handleResult, together with the context and chart type captured at construction; onFailure has
 * no body.
 */
package com.garradex.activity;

import android.content.Context;

import com.garradex.util.ResultCallback;

class ChartDataCallback extends ResultCallback<String> {
    final BMainFragment3 fragment;
    private final Context context;
    private final String type3;
    ChartDataCallback(BMainFragment3 fragment, Context context, String type3) {
        this.fragment = fragment;
        this.context = context;
        this.type3 = type3;
    }


    @Override
    public void onSuccess(String result) {
        this.fragment.handleResult(context, result, type3);
    }

    @Override
    public void onFailure(Exception e) {
    }
}
