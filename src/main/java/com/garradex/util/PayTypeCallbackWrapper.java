/*
 * Forwards a bank selection to the wrapped listener first. It then sends message 0, 300 ms later,
 * to a new DismissHandler built on this wrapper, which keeps the owning OptionPickerDialogBuilder
 * in selector.
 */
package com.garradex.util;

import com.garradex.bean.UPayType;

class PayTypeCallbackWrapper implements OnBankSelectListener {
   final OptionPickerDialogBuilder selector;
   private final OnBankSelectListener callback;

   PayTypeCallbackWrapper(OptionPickerDialogBuilder dialogbuilder, OnBankSelectListener listener) {
      selector = dialogbuilder;
      callback = listener;
   }

   @Override
   public void onBankSelected(UPayType.Items u) {
      callback.onBankSelected(u);
      (new DismissHandler(this)).sendEmptyMessageDelayed(0, 300L);
   }
}
