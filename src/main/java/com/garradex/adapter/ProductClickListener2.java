/*
 * Opens BProductDetailActivity for the product captured when its grid cell was bound. The
 * product's id is passed as the "productId" extra, and the activity is started from the adapter's
 * context.
 */
package com.garradex.adapter;

import android.content.Intent;
import android.view.View;

import com.garradex.activity.BProductDetailActivity;
import com.garradex.bean.BProductBean;

class ProductClickListener2 implements View.OnClickListener {
    private final BProductBean.Product product;
    final ProductAdapter3 adapter;
    ProductClickListener2(ProductAdapter3 adapter,BProductBean.Product product) {
        this.adapter = adapter;
        this.product = product;
    }

        @Override
        public void onClick(View v) {
            String  productId= product.getId();
            //点击商品，跳转到商品详情页面
            Intent intent = new Intent(adapter.context,BProductDetailActivity.class);
            intent.putExtra("productId", productId);

            adapter.context.startActivity(intent);
        }
    }
