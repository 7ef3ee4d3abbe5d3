/*
 * Handles the filter panel's buttons. Reset clears the checks in both tag adapters, the price
 * fields and the shared SelectionMap. Confirm signals a load start and searches with the entered
 * price range.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.util.SelectionMap;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class ScreeningClickListener
  implements View.OnClickListener
{
  final UScreeningFragment fragment;
  
  ScreeningClickListener(UScreeningFragment paramUScreeningFragment)
  {
    this.fragment = paramUScreeningFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    if (paramView.getId() == R.id.tv_reset)
    {
      this.fragment.defaultTagAdapter.setChecked(false);
      this.fragment.groupTagAdapter.setChecked(false);
      this.fragment.clearPrices();
      SelectionMap.getInstance().clear();
    }
    // Any id other than tv_sure returns here, so reset never triggers a search; the loop body
    // returns on its first pass.
    while (paramView.getId() != R.id.tv_sure) {
      return;
    }
    this.fragment.listener.onLoadStart();
    UScreeningFragment localUScreeningFragment = this.fragment;
    localUScreeningFragment.presenter.searchProducts(localUScreeningFragment.context, this.fragment.getMinPrice(), this.fragment.getMaxPrice());
  }
}
