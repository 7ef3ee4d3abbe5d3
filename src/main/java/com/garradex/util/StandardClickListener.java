/*
 * Handles a tap on one standard tag. A disabled standard only gets a toast; otherwise the dialog
 * resets all standard tags, selects this one with a price refresh, and records its id.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import com.garradex.bean.UProductStandard;

class StandardClickListener implements android.view.View.OnClickListener {
   final ProductAttributeDialog owner;
   private final UProductStandard standard;
   private final TextView view;

   StandardClickListener(ProductAttributeDialog owner, UProductStandard s, TextView v) {
      this.owner = owner;
      standard = s;
      view = v;
   }

   @Override
   public void onClick(View v) {
      if (standard.is_enable == 0) {
         owner.toaster.showToast("规格："+standard.name+"不可选");
      }
      else {
         // Resetting first leaves only the tapped tag selected.
         owner.refreshStandardStates();
         owner.selectStandard(view);
         owner.standardId = standard.id;
      }
   }
}
