/*
 * Toggles one attribute tag in ProductAttributeDialog, reading its state from the view tag: 1 is
 * selected, 0 is selectable and -1 is disabled. It updates that group's checkedAttrs slot, then
 * has the owner recompute every tag.
 */
package com.garradex.util;

import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class AttrItemClickListener implements android.view.View.OnClickListener {
   final ProductAttributeDialog owner;
   private final TextView itemView;
   private final int groupIndex;
   private final List items;
   private final int itemIndex;

   AttrItemClickListener(ProductAttributeDialog owner, TextView v, int i, List l, int j) {
      this.owner = owner;
      itemView = v;
      groupIndex = i;
      items = l;
      itemIndex = j;
   }

   @Override
   public void onClick(View v) {
      // Deselecting clears the group's slot and resets the price to "--" and the image to the
      // product icon, because no full SKU can match any more.
      if (itemView.getTag().toString().equals(("1"))) {
         owner.checkedAttrs[groupIndex] = "";
         itemView.setTag(0);
         owner.priceText.setText("--");
         ImageLoader.getInstance().displayImage(owner.iconUrl, owner.productImage, ImageOptions.defaultImageOptions());
      }
      else if (itemView.getTag().toString().equals(("0"))) {
         // Each group has one slot, so this replaces any earlier pick in the same group. The
         // stored string is the value plus the group name, e.g. "Red"+"Color".
         owner.checkedAttrs[groupIndex]= (String) items.get(itemIndex) + owner.attrNames[groupIndex];
         itemView.setTag(1);
         
      }
      else {
         owner.toaster.showToast("属性："+(String) items.get(itemIndex)+"不可选");
         return;
      }
      owner.resetAttrStates();
      owner.refreshAttrStates();
      owner.applyChecked();
   }
}
