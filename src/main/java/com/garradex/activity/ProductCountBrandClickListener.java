/*
 * Handles taps on the main brand list of the product-count filter. A brand with no sub-brands
 * closes the filter window and applies its id, with "-1" as the sub-brand id and the brand's own
 * name. A brand with sub-brands becomes the selected row and fills the sub-brand list through
 * refreshBrandList, using the stored BrandAdapter2.
 */
package com.garradex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garradex.adapter.BrandAdapter2;
import com.garradex.adapter.BrandListAdapter;
import com.garradex.bean.EProductSaleCount.brand_list;
import com.garradex.bean.EProductSaleCount.c_brand_list;

import java.util.List;

class ProductCountBrandClickListener implements AdapterView.OnItemClickListener {
    final EProductCountActivity activity;
    private final BrandAdapter2 adapter;

    ProductCountBrandClickListener(EProductCountActivity activity, BrandAdapter2 adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<c_brand_list> subBrandList = ((brand_list) this.activity.brandList.get(position)).getC_brand_list();
        // A null sub-brand list and an empty one are both treated as having no sub-brands.
        if (subBrandList == null || subBrandList.size() == 0) {
            this.activity.filterWindow.dismiss();
            String brand_id = ((brand_list) this.activity.brandList.get(position)).getP_brand_id();
            String brand_name = ((brand_list) this.activity.brandList.get(position)).getP_brand_name();
            this.activity.applyFilter(brand_id, "-1", brand_name);
            return;
        }
        // The parent's adapter must be a BrandListAdapter, or the cast throws ClassCastException.
        BrandListAdapter subBrandAdapter = (BrandListAdapter) parent.getAdapter();
        // Tapping the row that is already selected does nothing, so the sub-brand list is not
        // reloaded.
        if (subBrandAdapter.getSelectedIndex() != position) {
            subBrandAdapter.setSelectedIndex(position);
            subBrandAdapter.notifyDataSetChanged();
            this.activity.refreshBrandList(subBrandList, this.adapter);
        }
    }
}
