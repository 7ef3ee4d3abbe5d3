/*
 * List adapter for an order's line items. setItems replaces the backing list and notifies the
 * view. getView inflates activity_ubodylist_item only when no recycled row is passed in. It then
 * fills the image, name, SKU attributes, quantity, price and an optional gift count from the
 * orderBody at that position, fetching child views through ViewFinder.findViewCached on each bind.
 */
package com.garradex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UOrderDetails.orderBody;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

class UBodyListAdapter extends BaseAdapter {
    final UBodyListActivity activity;
    /**
     * Starts empty, so getCount returns 0 before setItems runs; setItems keeps the caller's list
     * itself, not a copy.
     */
    private List<orderBody> items = new ArrayList();

    public UBodyListAdapter(UBodyListActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<orderBody> products) {
        this.items = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused when the list passes one back, so every shown field below is set again
        // on each call to replace values from an earlier item.
        if (convertView == null) {
            convertView = View.inflate(this.activity.appContext, R.layout.activity_ubodylist_item, null);
        }
        orderBody item = this.items.get(position);
        ImageView iv_product = (ImageView) ViewFinder.findViewCached(convertView, R.id.iv_product);
        TextView tv_name = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_name);
        LinearLayout sales_layout = (LinearLayout) ViewFinder.findViewCached(convertView, R.id.sales_layout);
        TextView tv_sku_attr = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_sku_attr);
        TextView tv_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_amount);
        TextView tv_price = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_price);
        TextView tv_gift_amount = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_gift_amount);
        ImageLoader.getInstance().displayImage(item.getImg(), iv_product, ImageOptions.defaultImageOptions());
        tv_name.setText(item.getProduct_name());
        tv_sku_attr.setText(item.getProduct_sku_attr());
        // Quantity and price are shown with a prefix, e.g. amount 3 gives x3 and price 12.5 gives
        // ¥12.5.
        tv_amount.setText("x" + item.getAmount());
        tv_price.setText("¥" + item.getPrice());
        // The gift label appears only for a positive active count and is hidden otherwise, so a
        // recycled row never keeps an old label.
        if (item.getActive_num() <= 0) {
            tv_gift_amount.setVisibility(View.GONE);
        } else {
            tv_gift_amount.setVisibility(View.VISIBLE);
            tv_gift_amount.setText("(赠" + item.getActive_num() + ")");
        }
        return convertView;
    }
}
