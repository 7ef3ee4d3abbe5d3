/*
 * On each timer tick, sends an empty message to the given handler, so the handler's work runs on
 * its own thread, not the timer's.
 */
package com.garradex.widget;

import android.os.Handler;

import java.util.TimerTask;

 class InertiaTimerTask extends TimerTask {

    final PickerView pickerView;

    Handler handler;

    public InertiaTimerTask(PickerView pickerView, Handler handler) {
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }

}
