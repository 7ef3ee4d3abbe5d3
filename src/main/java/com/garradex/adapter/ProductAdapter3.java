/*
 * Fills each grid cell with a product's image, name, cost and sale price, total stock and a
 * stock-warning label. Clicking a cell runs ProductClickListener2, which opens the product detail
 * screen through the adapter's package-visible context. The image request is made on every bind,
 * even for a null product, so a recycled cell always gets a new request in place of its old one.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.BProductBean;
import com.garradex.util.ImageOptions;
import com.garradex.util.ViewFinder;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 商品页面--GridView的适配器
 */
public class ProductAdapter3 extends BaseAdapter {
    Context context;
    private List<BProductBean.Product> products;
    public ProductAdapter3(Context context,List<BProductBean.Product> orders){
       this.context=context;
       this.products = orders;

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null){
            view = View.inflate(context, R.layout.fragment_bproduct_item,null);
        }
        LinearLayout productlayout = (LinearLayout)ViewFinder.findViewCached(view,R.id.productlayout);//商品item布局
        ImageView productImg = (ImageView)ViewFinder.findViewCached(view,R.id.product_img);//商品图片
        TextView productName = (TextView)ViewFinder.findViewCached(view,R.id.product_name);//商品名字
        TextView warning = (TextView) ViewFinder.findViewCached(view, R.id.product_warning);//库存报警
        TextView  costPrice= (TextView)ViewFinder.findViewCached(view,R.id.cost_price);//成本价
        TextView  salePrice= (TextView)ViewFinder.findViewCached(view,R.id.sale_price);//销售价
        TextView  number = (TextView)ViewFinder.findViewCached(view,R.id.product_num);//总库存量

        // When the product is null, the texts, warning and click listener stay as the reused cell
        // had them; only the image request is renewed.
        BProductBean.Product product = products.get(position);
        if (product!=null){
            productName.setText(product.getName());
            costPrice.setText("成本价：¥"+product.getCost_price());
            salePrice.setText("销售价：¥"+product.getSale_price());
            // Total stock is written only when present; otherwise the TextView is cleared.
            if (product.getCollect_stock()!=null) {
            	 number.setText("总库存："+product.getCollect_stock());
			} else {
				number.setText("");
			}
            // Only exactly "0" hides the warning; null or any other value shows it.
            if("0".equals(product.getStock_warning())){
            	warning.setVisibility(View.GONE);
            }else{
                warning.setVisibility(View.VISIBLE);
            }

            // The listener holds the product object rather than its position, so a click opens the
            // product bound at this moment.
            productlayout.setOnClickListener(new ProductClickListener2(this,product));
        }
        ImageLoader.getInstance().displayImage(product != null ? product.getIcon_url() : null,productImg,ImageOptions.defaultImageOptions());
        return view;
    }

}
