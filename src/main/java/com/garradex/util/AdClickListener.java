/*
 * Opens a tapped banner ad's action. The index was already reduced modulo the ad count by
 * AutoSwitchAdapter, so it picks the ad straight from holder.adList, and a new ActionRouter
 * handles that ad's action.
 */
package com.garradex.util;

import android.view.View;

import com.garradex.bean.UAdvertise;

class AdClickListener implements android.view.View.OnClickListener {
   final AutoSwitchAdapter adapter;
   private final int position;

   AdClickListener(AutoSwitchAdapter adapter, int i1) {
      this.adapter = adapter;
      position = i1;
   }

   @Override
   public void onClick(View view) {
      (new ActionRouter(adapter.holder.context)).handleAction(
         ((UAdvertise) adapter.holder.adList.get(position)).getAction());
   }
}
