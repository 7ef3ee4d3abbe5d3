/*
 * Keeps a shared list of order lines keyed by each body's id, with counts and a total recomputed
 * from each body's price after every change. It also turns the cart into a SKU string and encodes
 * bitmaps as Base64 JPEG text.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.garradex.bean.UOrderDetails;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCart {
	private static List<CartItem> items;
	private static double total;
	private static ShoppingCart instance = null;

	/**
	 * items and total are static, so every construction, not only the first getInstance call,
	 * replaces the list and total that all instances see.
	 */
	public ShoppingCart() {
		items = new ArrayList<CartItem>();
		total = 0.00;
	}

	public static ShoppingCart getInstance() {
		if (instance == null) {
			instance = new ShoppingCart();
		}
		return instance;
	}

	/**
	 * 重新计算总价格与小计
	 */
	private void recalculateTotal() {
		total = 0.00f;
		for (CartItem item : items) {
			// Every subtotal is rebuilt from the parsed price times count, so the per-item values
			// set in add and set are replaced here.
			item.subtotal = Double.valueOf(item.body.getPrice()) * item.count;
			total += item.subtotal;
		}

	}

	/**
	 * 获得商品数量
	 */
	public int getQuantity(UOrderDetails.orderBody data) {
		for (CartItem item : items) {
			if (item.body.getId() == data.getId()) {
				return item.count;
			}
		}
		return 0;
	}


	/**
	 * 更新商品数量
	 */
	public void setQuantity(UOrderDetails.orderBody data, int count) {
		// addItem first inserts the line at count 1 or raises it by one, and the loop then
		// overwrites count with the requested value.
		addItem(data);
		boolean inList = false;
		for (CartItem item : items) {
			if (item.body.getId() == data.getId()) {
				inList = true;
				item.count = count;
				item.subtotal = Double.valueOf(item.body.getPrice())
						* item.count;
				break;
			}
		}
		if (!inList) {
			items.add(new CartItem(this, data));
		}
		recalculateTotal();
	}

	/**
	 * 获得总价格
	 */
	public double getTotal() {
		BigDecimal b = new BigDecimal(total);
		// Rounding mode 4 is ROUND_HALF_UP, so 7.126 becomes 7.13, and the result goes back to a
		// double through its string form.
		BigDecimal one = b.setScale(2, 4);
		double value = Double.valueOf(one + "");
		return value;
	}

	/**
	 * 删除指定商品
	 */
	public void removeItem(UOrderDetails.orderBody pdata) {
		for (CartItem item : items) {
			if (item.body.getId() == pdata.getId()) {
				items.remove(item);
				break;
			}
		}
		recalculateTotal();
	}

	/**
	 * 清楚商品
	 */
	public void clear() {
		items.clear();
		total = 0.00;
	}

	/**
	 * 添加商品
	 */
	public void addItem(UOrderDetails.orderBody data) {
		boolean inList = false;
		for (CartItem item : items) {
			if (item.body.getId() == data.getId()) {
				inList = true;
				item.count++;
				item.subtotal = Double.valueOf(item.body.getPrice())
						* item.count;
				break;
			}
		}
		if (!inList) {
			items.add(new CartItem(this, data));
		}
		recalculateTotal();
	}

	/**
	 * 获得所有商品信息
	 */
	public String getSkuString() {
		String sku = "";
		for (CartItem data : items) {
			String id = data.body.getProduct_sku_id();
			String pId = data.body.getProduct_id();
			String count = data.count + "";
			String all_price = data.body.getAmount();
			// Each line is the SKU id, product id, count and amount joined by colons, and lines
			// are joined by semicolons, e.g. "a:b:2:10;c:d:1:5" once the trailing semicolon is
			// cut; an empty cart gives "".
			sku += id + ":" + pId + ":" + count + ":" + all_price + ";";
		}
		if ("".equals(sku)) {
			return "";
		} else {
			return sku.substring(0, sku.length() - 1);
		}
	}

	/**
	 * 减少商品数量
	 */
	public void decrementItem(UOrderDetails.orderBody cdata) {
		for (CartItem item : items) {
			if (item.body.getId() == cdata.getId()) {
				item.count--;
				if (item.count == 0) {
					items.remove(item);
				}
				break;
			}
		}
		recalculateTotal();
	}
public String encodeBitmapToBase64(Bitmap bitmap)
{
    String result = null;
    ByteArrayOutputStream baos = null;
    try {
       // A null bitmap returns null; otherwise a quality-100 JPEG is Base64-encoded with the
       // DEFAULT flag, which breaks the text into lines.
       if (bitmap != null) {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
       }
    } catch (IOException e) {
       e.printStackTrace();
    } finally {
       try {
            if (baos != null)
            {
               baos.flush();
               baos.close();
            }
       } catch (IOException e) {
           e.printStackTrace();
       }
    }
    return result;
}
}
