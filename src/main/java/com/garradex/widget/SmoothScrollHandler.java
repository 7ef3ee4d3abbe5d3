/*
 * Eases the PickerView's offset back to zero in steps, one step per incoming message, then cancels
 * the timer task and selects.
 */
package com.garradex.widget;

import android.os.Handler;
import android.os.Message;

class SmoothScrollHandler extends Handler {
    final PickerView pickerView;

    SmoothScrollHandler(PickerView pickerView){
        this.pickerView = pickerView;
    }

    public void handleMessage(Message msg) {
        if (Math.abs(pickerView.moveLength) < 2f) {
            pickerView.moveLength = 0;
            if (pickerView.timerTask != null) {
                pickerView.timerTask.cancel();
                pickerView.timerTask = null;
                pickerView.performSelect();
            }
        } else {
            // Steps 2 toward zero, so 7 becomes 5 and -7 becomes -5. Once within 2, the offset
            // snaps to 0.
            pickerView.moveLength -= pickerView.moveLength / Math.abs(pickerView.moveLength) * 2f;
        }
        pickerView.invalidate();
    }
}
