/*
 * Routes clicks from the attribute dialog's four buttons to the owning ProductAttributeDialog,
 * choosing the action by the clicked view's id. bindClicks creates one instance per button, and
 * any id not listed here is ignored.
 */
package com.garradex.util;

import android.view.View;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ActionClickListener implements android.view.View.OnClickListener {
   final ProductAttributeDialog owner;

   ActionClickListener(ProductAttributeDialog dialog) {
      owner = dialog;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         default:
            break;

         case R.id.reduction_text:
         	owner.decreaseAmount();
            break;

         case R.id.add_text:
        	owner.increaseAmount();
            break;

         case R.id.confirm_btn:
        	 owner.submitCart();
            break;

         case R.id.close_btn:
        	owner.dialog.dismiss();
            break;
      }
   }
}
