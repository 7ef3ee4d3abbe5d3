package com.garradex.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/***********显示软键盘*************/
class RefundShowKeyboardTask extends TimerTask {
    final RefundAmountDialog owner;

    RefundShowKeyboardTask(RefundAmountDialog owner) {
        this.owner =owner;
    }

    @Override
    public void run() {
        // Runs on the main thread 200 ms after show and toggles the soft keyboard rather than
        // forcing it open, hiding it if it is already shown.
        InputMethodManager m = (InputMethodManager) owner.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
