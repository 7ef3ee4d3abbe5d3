/*
 * Binds shopping-cart rows to a list view. Each position pairs a ProductCartItem from items with
 * the SkuPath and UProductStandard at the same index in skuPaths and standards, so all three lists
 * must be set in matching order before the list draws. Row quantities come from the shared
 * ProductCart singleton, keyed by SkuPath. Every bind wires new listener objects that report taps
 * through the CartActionListener. A static position-keyed map holds the checkbox states, and
 * editMode switches each row between its price block and its amount editor.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.util.ImageOptions;
import com.garradex.util.ProductCart;
import com.garradex.util.ProductCartItem;
import com.garradex.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class CartAdapter extends BaseAdapter {
    Context context;
    List<ProductCartItem> items;
    /**
     * Shared cart singleton; getView and the add/reduce listeners read a row's quantity from it by
     * SkuPath.
     */
    ProductCart cartManager = ProductCart.getInstance();
    CartActionListener actionListener;
    /**
     * Static, so one map is shared by every CartAdapter instance and read by CartCheckListener
     * through getCheckedStates; each constructor call replaces it with a new empty map.
     */
    private static HashMap<Integer, Boolean> checkedStates;
    private boolean editMode = false;
    /**
     * Scratch quantity written by getView and by the add/reduce listeners; it holds whatever value
     * was computed last, for whichever row did so, not a per-row count.
     */
    int amount = 0;
    /**
     * Width in pixels given to each row's right-hand panel; it stays 0 until setItemWidth is
     * called.
     */
    private int itemWidth = 0;

	List<UProductStandard> standards;
	List<UProductAttributeList.SkuPath> skuPaths;

	public CartAdapter(Context context, CartActionListener actionListener){
		this.context = context;
		this.actionListener = actionListener;
		items = new ArrayList<ProductCartItem>();
		standards = new ArrayList<UProductStandard>();
		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
        checkedStates = new HashMap<Integer, Boolean>();
	}

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Marks every position 0..items.size()-1 as checked and drops entries left from an earlier,
     * longer list.
     */
    private void initCheckedStates() {
        getCheckedStates().clear();
        for(int i = 0; i < items.size(); i++) {
            getCheckedStates().put(i, true);
        }
    }


    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /**
     * Does not redraw; set standards and skuPaths before setItems so that the redraw sees lists of
     * matching length.
     */
    public void setStandards(List<UProductStandard> standards) {
		this.standards = standards;
	}

	/**
	 * Resetting the check map here starts every row as checked, whatever each item's own selected
	 * flag says.
	 */
	public void setItems(List<ProductCartItem> items,boolean editMode){
        this.editMode = editMode;
		this.items = items;
        initCheckedStates();
		notifyDataSetChanged();
	}

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

	public void setSkuPaths(List<UProductAttributeList.SkuPath> skuPaths) {
		this.skuPaths = skuPaths;
	}

    /**
     * Unlike setItems, this seeds each checkbox from the item's isSelected flag, so selections
     * survive a refresh; editMode is left as it was.
     */
    public void updateItems(List<ProductCartItem> items) {
        this.items = items;
        getCheckedStates().clear();
        for(int i = 0; i < this.items.size(); i++) {
            getCheckedStates().put(i, this.items.get(i).isSelected());
        }
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.fragment_ushopcart_item, null);
		}
		ProductCartItem cartItem = items.get(position);
		// skuPaths and standards must have at least as many entries as items, because both are
		// read at the same position.
		UProductAttributeList.SkuPath path = skuPaths.get(position);
		UProductStandard standard = standards.get(position);
		LinearLayout itemLeft = (LinearLayout)ViewFinder.findViewCached(convertView, R.id.item_left);
        // The left part fills the available width, and the right panel gets the fixed itemWidth
        // set through setItemWidth.
        itemLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout itemRight = (RelativeLayout)ViewFinder.findViewCached(convertView, R.id.item_right);
        itemRight.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,LinearLayout.LayoutParams.MATCH_PARENT));
		((TextView)ViewFinder.findViewCached(convertView, R.id.item_right_txt)).setText("删除");
        CheckBox checkBox = (CheckBox)ViewFinder.findViewCached(convertView, R.id.checkbox);
		ImageView productImage = (ImageView)ViewFinder.findViewCached(convertView, R.id.product_image);
        ImageLoader.getInstance().displayImage(cartItem.product.getIcon_url(), productImage, ImageOptions.defaultImageOptions());
		LinearLayout salesLayout = (LinearLayout)ViewFinder.findViewCached(convertView, R.id.sales_layout);
		((TextView)ViewFinder.findViewCached(convertView, R.id.name_text)).setText(cartItem.product.getName());
        ((TextView)ViewFinder.findViewCached(convertView, R.id.tv_weight)).setText(standards.get(position).name);
		TextView attributeText = (TextView)ViewFinder.findViewCached(convertView, R.id.attribute_text);
		TextView priceText = (TextView)ViewFinder.findViewCached(convertView, R.id.price_text);
		String price = "";
        // Takes the sellprice of the SKU whose sku_id string equals path.sku_id, for example
        // path.sku_id 42 matching a StandardSku with sku_id "42". If several match, the last one
        // wins. With a null path or no match, price stays empty and the text shows only the
        // currency sign.
        for(UProductStandard.StandardSku su : standard.sku_list){
            if(path != null && su.sku_id.equals(path.sku_id+"")){
                price = su.sellprice;
            }
        }
		priceText.setText("\u00a5" + price);
		TextView amountText = (TextView)ViewFinder.findViewCached(convertView, R.id.amount_text);
        // The count is read from the cart singleton by SkuPath, so the row shows the live cart
        // quantity rather than a value stored on the item.
        amount = cartManager.getSkuQuantity(path);
		amountText.setText("x"+amount);

		List<UProduct.activityInfo> activity_info = cartItem.product.getActivity_info();
		// Cleared first so that a recycled row does not keep the icons of the row it showed
		// before.
		salesLayout.removeAllViews();

		// Adds one icon per activity. Types 1, 2 and 3 map to the three sales icons; any other
		// type leaves resId at 0, which adds an ImageView with no image.
		for (int i = 0; i < activity_info.size(); i++) {
			ImageView imageView = new ImageView(context);
			int resId = 0;
			UProduct.activityInfo ac = activity_info.get(i);
			if (ac.getType() ==1){
				resId  = R.drawable.sales_icon1;
			}else if(ac.getType() ==2){
				resId = R.drawable.sales_icon2;
			}else if(ac.getType() ==3){
				resId  = R.drawable.sales_icon3;
			}
			imageView.setImageResource(resId);
            salesLayout.addView(imageView);
		}

        LinearLayout amountLayout = (LinearLayout)ViewFinder.findViewCached(convertView, R.id.amount_layout);
        TextView amountEdit = (TextView)ViewFinder.findViewCached(convertView, R.id.amount_edit);
        amountEdit.setText(amount + "");
        RelativeLayout priceLayout = (RelativeLayout)ViewFinder.findViewCached(convertView, R.id.price_layout);

        // A row without a SkuPath never shows the attribute text. In edit mode every row hides the
        // price block and shows the amount editor; outside edit mode it is the reverse.
        if(path == null){
            attributeText.setVisibility(View.GONE);
            if (editMode){
                priceLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);
            }else{
                priceLayout.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.GONE);
            }
        }else{
            if (editMode){
                attributeText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.VISIBLE);
            }else{
                attributeText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.GONE);
            }

            attributeText.setText(path.attr);
        }

        // CartCheckListener reads this tag to learn which position was toggled.
        checkBox.setTag(position);
        checkBox.setChecked(getCheckedStates().get(position));
        checkBox.setOnCheckedChangeListener(new CartCheckListener(this));

        // New listeners are built on every bind, each capturing this row's path, item and
        // standard, so a recycled view acts on the row it now shows.
        ViewFinder.findViewCached(convertView, R.id.reduction_text).setOnClickListener(new CartReduceListener(this, path, amountEdit));
        ViewFinder.findViewCached(convertView, R.id.add_text).setOnClickListener(new CartAddListener(this, path, amountEdit, cartItem, standard));
        amountEdit.setOnClickListener(new CartAmountListener(this, amountEdit, cartItem, standard, path));
        itemLeft.setOnClickListener(new CartItemClickListener(this));
        itemRight.setOnClickListener(new CartDeleteListener(this, path));

		return convertView;
	}

}
