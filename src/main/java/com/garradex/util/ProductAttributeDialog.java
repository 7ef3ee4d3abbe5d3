/*
 * Builds and drives a full-width dialog for choosing a product's standard, attribute values and
 * quantity. Callers must call build, setProduct, setAttributes2, setStandards and show in that
 * order: build finds the views the setters fill, and setAttributes2 and setStandards read the
 * product's saved check indexes. Attribute choices live in checkedAttrs, one value+group-name
 * string per group, and each tag view's tag holds 0 (selectable), 1 (selected) or -1 (disabled).
 * The attribute tag listener changes checkedAttrs, then calls resetAttrStates, refreshAttrStates
 * and applyChecked. submitCart validates the choice and reports through whichever callbacks are
 * set.
 */
package com.garradex.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductAttributeList.SkuPath.SkuAttrInfo;
import com.garradex.bean.UProductStandard;
import com.garradex.bean.UProductStandard.StandardSku;
import com.garradex.widget.AttrViewGroup;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class ProductAttributeDialog {

	private TextView weightText; // 重量

	private TextView[] standardViews;
	private LinearLayout standardGroup; // 规格
	private UProductStandard selectedStandard; // 选择的规格

	private LinearLayout attrGroup; // 属性

	private List<UProductAttributeList.Attributes> attributes;
	private List<UProductAttributeList.SkuPath> skuPaths;
	/**
	 * Tag views per attribute group, indexed like attributes and attrNames; setAttributes2 fills
	 * row i.
	 */
	private TextView[][] attrViews;
	/**
	 * Selected item index per group. applyChecked rebuilds it, and it is saved on the product at
	 * confirm so a reopened dialog starts from it.
	 */
	private int[] checkIndex;

	private TextView nameText;
	TextView priceText;
	ImageView productImage;
	private EditText amountEdit;

	/**
	 * Id of the selected standard. It is saved on the product at confirm and matched by
	 * setStandards next time.
	 */
	String standardId;

	private Context context;

	private UProductAttributeList.SkuPath selectedSkuPath = null;
	private boolean autoSkuMatch = false;
	private View contentView;
	Dialog dialog;

	/**
	 * The +/- buttons keep this at 1 or more; submitCart reparses it from the edit text.
	 */
	private int amount = 1; // 购买数量

	ToastCallback toaster; // 吐司显示器

	private AddCartCallback cartCallback = null; // 添加购物车回调
	private SkuSelectListener skuCallback = null; // Sku选择回调
	private ConfirmListener confirmCallback = null; // 确认回调

	// 页面数据
	private UProduct.Product product; // 商品
	private List<UProductStandard> standards; // 商品销售规格
	/**
	 * Group names, parallel to checkedAttrs. They are appended to the item text so equal values in
	 * different groups, such as "Large" in two groups, give different strings.
	 */
	String[] attrNames;

	String[] checkedAttrs; // 每个属性分类已选择的属性，内容为属性值加分类名
	/**
	 * Product icon, restored by AttrItemClickListener when a selection is cleared.
	 */
	String iconUrl = "";

	public ProductAttributeDialog(Context context, ToastCallback toaster) {
		this.context = context;
		this.toaster = toaster;
	}

	private void initViews(View v) {

		productImage = (ImageView) ViewFinder.findView(v, R.id.product_image);
		nameText = (TextView) ViewFinder.findView(v, R.id.product_name);

		weightText = (TextView) ViewFinder.findView(v, R.id.weight_text);
		priceText = (TextView) ViewFinder.findView(v, R.id.price_text);
		amountEdit = (EditText) ViewFinder.findView(v, R.id.amount_edit);
		ScrollView scrollView = (ScrollView) ViewFinder.findView(v, R.id.scrollview);
		scrollView.smoothScrollTo(0, 0);

		standardGroup = (LinearLayout) ViewFinder.findView(v, R.id.ll_stan_group);
		attrGroup = (LinearLayout) ViewFinder.findView(v, R.id.ll_attr_group);

	}

	/**
	 * Tag 0 tells AttrItemClickListener that this tag can be selected.
	 */
	private void markNormal(TextView tv) {
		tv.setTag(0);
		tv.setBackgroundResource(R.drawable.screening_tags_normal);
		tv.setTextColor(context.getResources().getColor(R.color.color_00));
	}

	/**
	 * Tag -1 makes AttrItemClickListener reject clicks with a toast.
	 */
	private void markDisabled(TextView textview) {
		textview.setTag(-1);
		textview.setBackgroundResource(R.drawable.screening_tags_failure);
		textview.setTextColor(context.getResources().getColor(R.color.color_c6));

	}

	private void bindClicks(View v) {

		ViewFinder.findView(contentView, R.id.close_btn).setOnClickListener(new ActionClickListener(this));
		ViewFinder.findView(contentView, R.id.reduction_text).setOnClickListener(new ActionClickListener(this));
		ViewFinder.findView(contentView, R.id.add_text).setOnClickListener(new ActionClickListener(this));
		ViewFinder.findView(contentView, R.id.confirm_btn).setOnClickListener(new ActionClickListener(this));

	}

	/**
	 * Decrements after picking up any typed value. For example, text "1" gives 0, which shows a
	 * toast and snaps back to 1.
	 */
	final void decreaseAmount() {
		readTypedAmount();
		amount--;
		if (amount < 1) {
			toaster.showToast("购买数量须大于 0");
			amount = 1;
		}
		amountEdit.setText(amount + "");
	}

	/**
	 * No upper bound here; submitCart rejects amounts longer than 8 digits.
	 */
	final void increaseAmount() {
		readTypedAmount();
		amount++;

		amountEdit.setText(amount + "");
	}

	/**
	 * Unparseable text, such as an empty field, leaves amount unchanged, so the buttons step from
	 * the last good value.
	 */
	private void readTypedAmount() {
		try {
			amount = Integer.parseInt(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			// keep the current amount
		}
	}

	/**
	 * Tag 1 makes the next click on this tag deselect it.
	 */
	private void markSelected(TextView textView) {
		textView.setTag(1);
		textView.setBackgroundResource(R.drawable.screening_tags_selector);
		textView.setTextColor(context.getResources().getColor(R.color.color_00));
	}

	/**
	 * Finds the standard by display name; if several share a name, the last one wins. Price and
	 * image change only when the checked attributes already match a SKU path, using the sku_list
	 * entry whose sku_id equals that path's id.
	 */
	final void selectStandard(final TextView textView) {
		markSelected(textView);
		String standardName = textView.getText().toString();

		for (UProductStandard standard : standards) {
			if (standardName.equals(standard.name)) {
				selectedStandard = standard;
			}
		}
		weightText.setText(standardName + "");
		String priceStr = "";
		if (findMatchedSkuPath() != null) {
			for (StandardSku sku : getSelectedStandard().sku_list) {
				if (sku.sku_id.equals(findMatchedSkuPath().sku_id + "")) {
					priceStr = sku.sellprice;
					ImageLoader.getInstance().displayImage(sku.imgurl, productImage, ImageOptions.defaultImageOptions());
				}
			}
			priceText.setText("\u00A5" + priceStr);
		}

	}

	/**
	 * Checks run in order and stop at the first failure, each with a toast: no attributes, empty
	 * amount, more than 8 digits, non-positive amount, no standard, and no SKU path covering every
	 * group.
	 */
	final void submitCart() {
		String amountString = "";

		if (attributes == null) {
			toaster.showToast("该商品没有属性信息");
			return;
		}
		// 检查商品数量
		amountString = amountEdit.getText().toString();
		if ("".equals(amountString)) {
			amount = 1;
			amountEdit.setText(amount + "");
			toaster.showToast("购买数量须大于 0");
			return;
		} else if (amountString.length() > 8) {
			amount = 1;
			amountEdit.setText(amount + "");
			toaster.showToast("购买数量不能大于8位数 ");
			return;
		} else {
			amount = Integer.valueOf(amountString);
			if (amount <= 0) {
				amount = 1;
				amountEdit.setText(amount + "");
				toaster.showToast("购买数量须大于 0");
				return;
			}
		}
		// 检查商品规格
		if (getSelectedStandard() == null) {
			toaster.showToast("该商品规格有误");
			return;
		}
		// A path with fewer entries than there are groups can match a partial pick, so its entry
		// count is checked too. For example, with 2 groups a 1-entry path is refused.
		if (findMatchedSkuPath() == null || findMatchedSkuPath().sku_attr_info.size() < attributes.size()) {
			toaster.showToast("请选择商品属性");
			return;
		}

		if (cartCallback != null) {
			if (selectedSkuPath != null) {
				ProductCart.getInstance().removeItem(selectedSkuPath);
			}
			ProductCart.getInstance().setQuantity(product, getSelectedStandard(), findMatchedSkuPath(), amount);
			cartCallback.showMessage("添加购物车成功");
		}

		if (skuCallback != null) {
			skuCallback.onSelect(getSelectedStandard(), findMatchedSkuPath(), amount);
		}

		if (confirmCallback != null) {
			// 默认选中
			product.setCheckIndex(checkIndex);
			product.setStandardCheckIndex(standardId);

			confirmCallback.onConfirm(getSelectedStandard(), findMatchedSkuPath());
		}

		UBean.updateShopCartAmount();
		dialog.dismiss();
	}

	// 重置规格按钮
	final void refreshStandardStates() {
		// Walks standardViews and standards by the same index, so both must come from the same
		// list. This clears the selected look from every standard before a new pick.
		for (int i = 0; i < standardViews.length; i++) {
			TextView standardView = standardViews[i];
			if (standards.get(i).is_enable == 0) {
				markDisabled(standardView);
			} else {
				markNormal(standardView);
			}
		}
	}

	// 重置属性按钮
	final void resetAttrStates() {
		// Disables every tag; refreshAttrStates then re-enables only those that some SKU path
		// allows.
		for (int i = 0; i < attrViews.length; i++) {
			for (int j = 0; j < attrViews[i].length; j++) {
				TextView attrView = attrViews[i][j];
				markDisabled(attrView);
			}
		}
	}

	// 初始化属性选择状态
	final void applyChecked() {
		// Rebuilds checkIndex from scratch. For each group it stores the index of the tag whose
		// text plus group name equals any checkedAttrs entry and marks that tag selected; a group
		// with nothing checked keeps index 0. For example, checkedAttrs ["RedColor", ""] with
		// Color tags [Blue, Red] gives [1, 0].
		checkIndex = new int[attrViews.length];
		for (int i = 0; i < attrViews.length; i++) {
			for (int j = 0; j < attrViews[i].length; j++) {
				TextView attrView = attrViews[i][j];
				String content = attrView.getText().toString() + attrNames[i];

				for (int b = 0; b < checkedAttrs.length; b++) {
					if (checkedAttrs[b].equals(content)) {
						checkIndex[i] = j;
						markSelected(attrView);
					}
				}
			}
		}
	}

	// 点击属性时刷新界面按钮状态
	final void refreshAttrStates() {
		// 先遍历属性
		for (int i = 0; i < attributes.size(); i++) {
			// 然后遍历所有sku_path
			for (int k = 0; k < skuPaths.size(); k++) {
				// For group i, a path counts only if, for every other group a with a choice, its
				// a-th entry equals checkedAttrs[a]. This relies on sku_attr_info listing entries
				// in the same order as attributes. For example, with checkedAttrs ["RedColor", ""]
				// and paths [Red,S] and [Blue,M], [Red,S] enables S in the Size group while
				// [Blue,M] fails, so M stays disabled.
				List<SkuAttrInfo> infos = skuPaths.get(k).sku_attr_info;
				boolean skip = false;
				for (int a = 0; a < checkedAttrs.length; a++) {
					// 当前属性和已经选择了的需要过滤的属性。
					if (i == a || TextUtils.isEmpty(checkedAttrs[a])) {
						// 这里只是对属性占位，来判断剩下属性的点击状态，并不是过滤sku
						// 刷新价格和图片
						if (findMatchedSkuPath() != null && getSelectedStandard() != null) {

							// This refresh repeats for every group, path and slot, but it depends
							// only on checkedAttrs and the standard, so each pass gives the same
							// price and image.
							String priceStr = "";
							for (StandardSku sku : getSelectedStandard().sku_list) {
								if (sku.sku_id.equals(findMatchedSkuPath().sku_id + "")) {
									priceStr = sku.sellprice;
									ImageLoader.getInstance().displayImage(sku.imgurl, productImage, ImageOptions.defaultImageOptions());
								}
							}
							priceText.setText("\u00A5" + priceStr);
						}

						continue;
					}

					// 刷新价格和图片
					if (findMatchedSkuPath() != null && getSelectedStandard() != null) {

						String priceStr = "";
						for (StandardSku sku : getSelectedStandard().sku_list) {
							if (sku.sku_id.equals(findMatchedSkuPath().sku_id + "")) {
								priceStr = sku.sellprice;
								ImageLoader.getInstance().displayImage(sku.imgurl, productImage, ImageOptions.defaultImageOptions());
							}
						}
						priceText.setText("\u00A5" + priceStr);
					}

					// 判断sku是否已经过滤
					if ((infos.size() == a) || (checkedAttrs[a].equals(infos.get(a).attr_value + infos.get(a).attr_name))) {
						continue;
					} else {
						skip = true;
						break;
					}
				}

				// 如果不符合，则跳过此属性标签点亮
				if (skip) {
					continue;
				}

				// 点亮属性按钮
				for (int j = 0; j < attrViews[i].length; j++) {
					TextView attrView = attrViews[i][j];
					// Paths with no entry for group i enable nothing in that group.
					if (infos.size() <= i) {
						continue;
					}
					String content = attrView.getText().toString() + infos.get(i).attr_name;
					// This is the same as comparing the tag text with the path's value, since both
					// sides end in the same attr_name.
					if (content.equals(infos.get(i).attr_value + infos.get(i).attr_name)) {
						markNormal(attrView);
					}
				}

			}
		}

	}

	/**
	 * 获取选择的规格
	 */
	private UProductStandard getSelectedStandard() {
		return selectedStandard;
	}

	/**
	 * 根据选择的属性组合找出匹配的 Path
	 */
	private UProductAttributeList.SkuPath findMatchedSkuPath() {
		// Returns the first path whose entries all appear among checkedAttrs, counting a hit for
		// each matching checked string. For example, path [Red/Color, S/Size] with
		// ["RedColor","SSize"] reaches 2 of 2 and is returned. A path with no entries never
		// matches, and null skuPaths or no match gives null.
		if (skuPaths != null) {
			for (int i = 0; i < skuPaths.size(); i++) {
				List<SkuAttrInfo> infos = skuPaths.get(i).sku_attr_info;
				int selectedNum = 0;
				UProductAttributeList.SkuPath skuPath = skuPaths.get(i);
				for (int j = 0; j < infos.size(); j++) {
					String regex = infos.get(j).attr_value + infos.get(j).attr_name;
					// 比对选择的类别和商品sku类型
					for (int k = 0; k < checkedAttrs.length; k++) {
						if (regex.equals(checkedAttrs[k])) {
							selectedNum++;
							if (selectedNum == infos.size()) {
								return skuPath;
							}
						}
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Must run before any setter, because the setters write into the views found here.
	 */
	public ProductAttributeDialog build() {
		contentView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute, null);

		RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findView(contentView, R.id.content_layout);
		initViews(contentView);
		bindClicks(contentView);
		ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
		lp.width = ScreenUtil.getScreenWidth(context);
		// Integer division; for example, a 1920-pixel screen gives 1920 / 3 * 2 = 1280.
		lp.height = ScreenUtil.getScreenHeight(context) / 3 * 2;
		contentLayout.setLayoutParams(lp);
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		// 设置输入法显示模式
		dialog.setContentView(contentView);
		dialog.getWindow().setSoftInputMode(18);
		WindowManager.LayoutParams lmLayout = dialog.getWindow().getAttributes();
		lmLayout.width = ScreenUtil.getScreenWidth(context);
		// Widens the dialog window to the full screen width.
		dialog.getWindow().setAttributes(lmLayout);
		return this;
	}

	/**
	 * Returns null without storing the product when its sku_info is empty. setAttributes2 and
	 * setStandards read this.product, so they need a product stored here first.
	 */
	public ProductAttributeDialog setProduct(UProduct.Product product) {
		if (product.getSku_info().size() == 0) {
			return null;
		}
		this.product = product;

		nameText.setText(product.getName());
		amountEdit.setText(amount + "");
		priceText.setText("--");
		ImageLoader.getInstance().displayImage(product.getIcon_url(), productImage, ImageOptions.defaultImageOptions());
		iconUrl = product.getIcon_url();
		return this;
	}

	/**
	 * ------------------------------------------初始化属性-----------------------------------
	 */
	public ProductAttributeDialog setAttributes2(UProductAttributeList list) {
		// A null list returns null and builds no tags.
		if (list == null) {
			return null;
		}
		attributes = new ArrayList<UProductAttributeList.Attributes>();
		attributes.addAll(list.attributes);
		skuPaths = new ArrayList<UProductAttributeList.SkuPath>();
		skuPaths.addAll(list.sku_path);

		// Creates one empty row per group; each row is replaced at the end of its group's loop.
		int[] dim = { attributes.size(), 0 };
		attrViews = (TextView[][]) Array.newInstance(TextView.class, dim);
		// 用来计算选择的属性
		checkedAttrs = new String[attributes.size()];
		attrNames = new String[attributes.size()];

		// 初始化属性标签
		for (int i = 0; i < attributes.size(); i++) {
			checkedAttrs[i] = "";
			UProductAttributeList.Attributes list2 = attributes.get(i);
			// 分类标签
			View view = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_group_item, null);
			((TextView) view.findViewById(R.id.tv_group)).setText(list2.attr_name + "\uff1a");
			// 分类项目
			AttrViewGroup group = (AttrViewGroup) view.findViewById(R.id.vg_sku_item);
			List<String> attrList = list2.attributes_item;
			attrNames[i] = list2.attr_name;
			TextView attrTextViews[] = new TextView[attrList.size()];
			// 初始化标签内容
			for (int j = 0; j < attrList.size(); j++) {
				View innerView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_sku_item, null);
				TextView textView = (TextView) innerView.findViewById(R.id.tv_item);
				textView.setText(attrList.get(j));
				textView.setTag(0);
				group.addView(innerView);
				attrTextViews[j] = textView;

				innerView.setOnClickListener(new AttrItemClickListener(this, textView, i, attrList, j));

				// Default pick per group: the saved check index from an earlier confirm, otherwise
				// the first item. The same value is assigned on every pass of the item loop.
				if (product.getCheckIndex() != null) {
					checkedAttrs[i] = attrList.get(product.getCheckIndex()[i]) + attrNames[i];
				} else {
					checkedAttrs[i] = attrList.get(0) + attrNames[i];
				}

			}
			attrViews[i] = attrTextViews;
			attrGroup.addView(view);
		}
		// Order matters: disable all tags, re-enable the reachable ones, then mark the default
		// picks selected.
		resetAttrStates();
		// 刷新
		refreshAttrStates(); // 刷新设置选择的颜色
		applyChecked();
		return this;
	}

	/**
	 * ------------------------------------------初始化规格-----------------------------------
	 */

	public ProductAttributeDialog setStandards(List<UProductStandard> list) {
		// A null list returns null and builds no standard tags.
		if (list == null) {
			return null;
		}
		standards = new ArrayList<UProductStandard>();
		standards.addAll(list);
		standardViews = new TextView[list.size()];
		standardGroup.removeAllViews();
		// 分类标签
		View view = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_group_item, null);
		((TextView) view.findViewById(R.id.tv_group)).setVisibility(View.GONE);
		// 分类项目
		AttrViewGroup group = (AttrViewGroup) view.findViewById(R.id.vg_sku_item);

		// 初始化标签内容
		for (int i = 0; i < list.size(); i++) {
			UProductStandard innerItem = list.get(i);
			View innerView = LayoutInflater.from(context).inflate(R.layout.view_action_attribute_sku_item, null);
			TextView textView = (TextView) innerView.findViewById(R.id.tv_item);
			LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 30, 0, 0);
			innerView.setLayoutParams(lp);
			textView.setText(innerItem.name);
			standardViews[i] = textView;
			// Only enabled standards can start selected. A saved id that matches wins; a saved
			// "-1", or no saved id, falls back to the is_check default.
			if (innerItem.is_enable == 1) {
				if (product.getStandardCheckIndex() != null) {

					if (product.getStandardCheckIndex().equals(innerItem.id)) {
						selectStandard(textView);
						standardId = innerItem.id;
					} else if (product.getStandardCheckIndex().equalsIgnoreCase("-1") && innerItem.is_check == 1) {
						selectStandard(textView);
						standardId = innerItem.id;
					} else {
						markNormal(textView);
					}

				} else {

					if (innerItem.is_check == 1) {
						selectStandard(textView);
						standardId = innerItem.id;
					} else {
						markNormal(textView);
					}
				}
			} else {
				markDisabled(textView);
			}

			group.addView(innerView);

			innerView.setOnClickListener(new StandardClickListener(this, innerItem, textView));
		}

		standardGroup.addView(view);
		return this;
	}

	public ProductAttributeDialog setCancelable(boolean flag) {
		dialog.setCancelable(flag);
		return this;
	}

	public void setCartCallback(AddCartCallback callback) {
		cartCallback = callback;
	}

	public void setSkuCallback(SkuSelectListener callback) {
		skuCallback = callback;
	}

	public void setConfirmCallback(ConfirmListener callback) {
		confirmCallback = callback;
	}

	public ProductAttributeDialog setCanceledOnTouchOutside(boolean flag) {
		dialog.setCanceledOnTouchOutside(flag);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
