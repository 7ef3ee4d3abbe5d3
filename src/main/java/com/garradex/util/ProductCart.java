/*
 * Keeps a single process-wide list of chosen product SKUs with their counts and a total price.
 * Items are matched by SKU id, except in getQuantity, which matches by product id. Each change to
 * the list ends by recalculating the total. A line's price comes from the SKU in the item's
 * standard whose sku_id string equals the path's sku_id, and only selected items count toward the
 * total.
 */
package com.garradex.util;

import android.util.Log;

import com.garradex.bean.UProduct;
import com.garradex.bean.UProductAttributeList.SkuPath;
import com.garradex.bean.UProductStandard;
import com.garradex.bean.UProductStandard.StandardSku;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选购商品购物车
 */
public class ProductCart {
	private static List<ProductCartItem> items;
	private static double total;
	private static ProductCart instance = null;

	private ProductCart() {
		items = new ArrayList<ProductCartItem>();
		total = 0.00;
	}

	public static ProductCart getInstance() {
		if (instance == null) {
			instance = new ProductCart();
		}
		return instance;
	}

	/**
	 * 重新计算总价格与小计
	 */
	private void recalculateTotal() {
		// Unselected items add nothing and keep their previous subtotal; if no SKU matches, price
		// stays empty and Double.valueOf throws NumberFormatException.
		total = 0.00;
		for (ProductCartItem item : items) {
			if (item.isSelected()) {
				String price = "";
				for (StandardSku sku : item.standard.sku_list) {
					if (sku.sku_id.equals(item.skuPath.sku_id + "")) {
						price = sku.sellprice;
					}
				}
				item.subtotal = Double.valueOf(price) * item.count;
				total += item.subtotal;
			}
		}
	}

	/**
	 * 获得商品数量
	 */
	public int getQuantity(UProduct.Product data) {
		for (ProductCartItem item : items) {
			// Returns the count of the first item for this product even if several of its SKUs are
			// listed, and 0 when none is.
			if (item.product.getId() == data.getId()) {
				return item.count;
			}
		}
		return 0;
	}

	/**
	 * 获得指定Item
	 */
	public ProductCartItem getItem(int pos) {
		return items.get(pos);
	}

	/**
	 * 添加商品
	 */
	public void addItem(UProduct.Product product, UProductStandard standard,
			SkuPath skuPath) {
		boolean inList = false;
		for (ProductCartItem item : items) {
			// A matching SKU has its count raised by one and takes the new standard and path;
			// otherwise a new item with count 1 is appended.
			if (item.skuPath.sku_id == skuPath.sku_id) {
				Log.i("mallapp", "skuPath.sku_id-" + skuPath.sku_id);
				item.standard = standard;
				item.skuPath = skuPath;
				inList = true;
				item.count++;
				String price = "";
				for (StandardSku sku : item.standard.sku_list) {
					if (sku.sku_id.equals(item.skuPath.sku_id + "")) {
						price = sku.sellprice;
					}
				}
				item.subtotal = Double.valueOf(price) * item.count;
				break;
			}
		}
		if (!inList) {
			Log.i("mallapp", "inList == false");
			items.add(new ProductCartItem(this, product, standard, skuPath));
		}
		recalculateTotal();
	}

	/**
	 * 设置指定商品数量
	 */
	public void setQuantity(UProduct.Product product,
			UProductStandard standard, SkuPath skuPath, int count) {
		// addItem first inserts the SKU at count 1 or raises its count by one, and the loop then
		// overwrites that count, e.g. asking for 5 on an item at 2 gives 5, not 3.
		addItem(product, standard, skuPath);
		boolean inList = false;
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id) {
				item.count = count;
				inList = true;
				String price = "";
				for (StandardSku sku : item.standard.sku_list) {
					if (sku.sku_id.equals(item.skuPath.sku_id + "")) {
						price = sku.sellprice;
					}
				}
				item.subtotal = Double.valueOf(price) * item.count;
				break;
			}
		}
		if (!inList) {
			items.add(new ProductCartItem(this, product, standard, skuPath));
		}
		recalculateTotal();
	}

	/**
	 * 减少指定skuId的商品数量
	 */
	public void decrementItem(SkuPath skuPath) {
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id) {
				item.count--;
				// At zero the item is removed, and the break right after leaves the loop before
				// the iterator is used again.
				if (item.count == 0) {
					items.remove(item);
				}
				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * 删除指定id与skuId商品
	 * 
	 * @param ids
	 *            商品id列表
	 * @param skuIds
	 *            与ids一一对应的skuId列表
	 */
	public void removeItems(List<String> ids, List<String> skuIds) {
		// Both loops run backwards so that removing index i does not shift entries not yet
		// visited; ids and skuIds are paired by index and compared as strings.
		for (int i = items.size() - 1; i >= 0; i--) {
			for (int j = ids.size() - 1; j >= 0; j--) {
				if ((items.get(i).product.getId() + "").equals(ids.get(j))
						&& (items.get(i).skuPath.sku_id + "").equals(skuIds
								.get(j))) {
					items.remove(items.get(i));
					break;
				}
			}
		}
		recalculateTotal();
	}

	/**
	 * 获得指定位置的规格路径
	 */
	public SkuPath getSkuPath(int pos) {
		return items.get(pos).skuPath;
	}

	/**
	 * 删除已选的商品
	 */
	public void removeSelected() {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).isSelected()) {
				items.remove(items.get(i));
			}
		}
		recalculateTotal();
	}

	/**
	 * 删除指定skuId商品
	 */
	public void removeItem(SkuPath skupath) {
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skupath.sku_id) {
				items.remove(item);
				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * 获得列表长度
	 */
	public int size() {
		return items.size();
	}

	/**
	 * 获得指定skuId商品数量
	 */
	public int getSkuQuantity(SkuPath skuPath) {
		for (ProductCartItem item : items) {
			if (item.skuPath.sku_id == skuPath.sku_id) {
				return item.count;
			}
		}
		// A missing SKU reports 1 here, unlike getQuantity, which reports 0.
		return 1;
	}

	/**
	 * 获得指定商品规格
	 */
	public UProductStandard getStandard(int count) {
		return items.get(count).standard;
	}

	/**
	 * 获得总花费
	 */
	public String getTotalText() {
		recalculateTotal();
		// Keeps up to two decimals, then pads one trailing zero: 12.5 gives "12.50"; 12 stays "12"
		// because indexOf returns -1 and the count comes out as 2; the length check keeps a single
		// digit such as "3" from becoming "30".
		DecimalFormat df1 = new DecimalFormat("#0.##");
		String text = df1.format(total);
		int decimalNumber = text.length() - (text.indexOf(".") + 1);
		if (text.length() != 1 && decimalNumber == 1) {
			text += "0";
		}
		return text;

	}

	/**
	 * 清空购物车
	 */
	public void clear() {
		items.clear();
		total = 0.00;
	}
}
