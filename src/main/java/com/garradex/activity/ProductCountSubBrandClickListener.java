/*
 * Applies a sub-brand filter. It closes the filter window, then reads the main brand at the stored
 * adapter's selected index and the tapped sub-brand under it. It passes the main brand id, the
 * sub-brand id and the sub-brand name to applyFilter.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garradex.adapter.BrandListAdapter;
import com.garradex.bean.EProductSaleCount.brand_list;
import com.garradex.bean.EProductSaleCount.c_brand_list;

class ProductCountSubBrandClickListener implements AdapterView.OnItemClickListener {
    final EProductCountActivity activity;
    private final BrandListAdapter adapter;

    ProductCountSubBrandClickListener(EProductCountActivity activity, BrandListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.filterWindow.dismiss();
        // Relies on the main-list click having set this index; the tapped position then indexes
        // that brand's c_brand_list.
        int mainIndex = this.adapter.getSelectedIndex();
        String brand_id = ((brand_list) this.activity.brandList.get(mainIndex)).getP_brand_id();
        String brand_second_id = ((c_brand_list) ((brand_list) this.activity.brandList.get(mainIndex)).getC_brand_list().get(position)).getC_brand_id();
        String brand_second_name = ((c_brand_list) ((brand_list) this.activity.brandList.get(mainIndex)).getC_brand_list().get(position)).getC_brand_name();
        this.activity.applyFilter(brand_id, brand_second_id, brand_second_name);
    }
}
