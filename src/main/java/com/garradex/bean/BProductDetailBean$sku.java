package com.garradex.bean;

/**
 * One SKU of a product, linked by product_id. Its own stock and collect_stock sit beside the
 * product-level collect_stock, and nothing here keeps them consistent.
 */
public class BProductDetailBean$sku {
	
	public String id;
	public String product_id;
	/** 条形码 */
	public String code;
	public String stock;
	public String collect_stock;
	/**
	 * basic_price, cost and sellprice are independent strings. No margin or price is computed from
	 * them in this class.
	 */
	public String basic_price;
	/** 成本价 */
	public String cost;
	public String sellprice;
	public String attr;
	public String imgurl;	
	/**
	 * isdel is kept as a string, and this class gives its values no meaning.
	 */
	public String isdel;
	public String insert_time;
	public String update_time;
	/** Enclosing bean instance. */
	final BProductDetailBean this$0;
	
	public BProductDetailBean$sku(BProductDetailBean bean) {
		this$0 = bean;
	}
	
	public String getAttr() {
		return attr;
	}
	public String getBasic_price() {
		return basic_price;
	}
	public String getCode() {
		return code;
	}
	public String getCollect_stock() {
		return collect_stock;
	}
	public String getCost() {
		return cost;
	}
	public String getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getInsert_time() {
		return insert_time;
	}
	public String getIsdel() {
		return isdel;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getSellprice() {
		return sellprice;
	}
	public String getStock() {
		return stock;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setAttr(String attr) {
		this.attr = attr;
	}
	public void setBasic_price(String basic_price) {
		this.basic_price = basic_price;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCollect_stock(String collect_stock) {
		this.collect_stock = collect_stock;
	}
	public void setCost(String cost) {
		this.cost = cost;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}
	public void setIsdel(String isdel) {
		this.isdel = isdel;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSellprice(String sellprice) {
		this.sellprice = sellprice;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

}
