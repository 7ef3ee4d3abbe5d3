/*
 * Holds the product detail reply as public fields. BProductDetailBean wraps one
 * CallInfoProductDetail, whose channel_info and sku_info lists hold the nested channel and sku
 * types. Each nested type keeps the BProductDetailBean given to its constructor in a final field,
 * so it can only be made once a bean exists. All values stay strings as received. The detail
 * carries no price of its own; prices come from the channel entries and the SKUs. None of these
 * types overrides equals or hashCode, so instances compare by identity.
 */
package com.garradex.bean;

import java.util.List;

/**
 * Reply of the product detail: the product with its channel prices and SKUs in CallInfo.
 */
public class BProductDetailBean {

	/**
	 * Null until filled; every detail field is reached through it.
	 */
	public CallInfoProductDetail CallInfo;

/**
 * Full product detail: the scalar product fields plus image URLs, per-channel pricing and SKUs.
 * Unlike BProductBean.Product, it is not Serializable.
 */
public static class CallInfoProductDetail {
	
	public String id;
	public String name;
	public String sell_unit_string;
	public String remark;
	public String icon_url;
	public String mass_packing;
	public String individual_packing;
	/**
	 * Named brand_name here but brandname in BProductBean.Product, so copying between the two must
	 * map the field by hand.
	 */
	public String brand_name;
	/** 上架库存 */
	public String collect_stock;
	/** 门店 */
	public String enterprise_id;
	public String brand_id;
	public String stock_warning;
	public String repertory_warning;
	public String is_del;
	public String insert_time;
	
	
	/**
	 * Image URLs in list order; null until set, so check before iterating.
	 */
	public List<String> scroller_imgs;
	/**
	 * Each entry has its own price and sale_price, so the price shown depends on which entry is
	 * picked.
	 */
	public List<BProductDetailBean.channel> channel_info;
	public List<BProductDetailBean.sku> sku_info;
	/** Enclosing bean instance. */
	final BProductDetailBean this$0;
	
	public CallInfoProductDetail(BProductDetailBean bean) {
		this$0 = bean;
	}
	
	public String getBrand_id() {
		return brand_id;
	}
	public String getBrand_name() {
		return brand_name;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this detail.
	 */
	public List<BProductDetailBean.channel> getChannel_info() {
		return channel_info;
	}
	public String getCollect_stock() {
		return collect_stock;
	}
	public String getEnterprise_id() {
		return enterprise_id;
	}
	public String getIcon_url() {
		return icon_url;
	}
	public String getId() {
		return id;
	}
	public String getIndividual_packing() {
		return individual_packing;
	}
	public String getInsert_time() {
		return insert_time;
	}
	public String getIs_del() {
		return is_del;
	}
	public String getMass_packing() {
		return mass_packing;
	}
	public String getName() {
		return name;
	}
	public String getRemark() {
		return remark;
	}
	public String getRepertory_warning() {
		return repertory_warning;
	}
	public List<String> getScroller_imgs() {
		return scroller_imgs;
	}
	public String getSell_unit_string() {
		return sell_unit_string;
	}
	public List<BProductDetailBean.sku> getSku_info() {
		return sku_info;
	}
	public String getStock_warning() {
		return stock_warning;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}
	/**
	 * Stores the caller's list itself; later changes by the caller show here too.
	 */
	public void setChannel_info(List<BProductDetailBean.channel> channel_info) {
		this.channel_info = channel_info;
	}
	public void setCollect_stock(String collect_stock) {
		this.collect_stock = collect_stock;
	}
	public void setEnterprise_id(String enterprise_id) {
		this.enterprise_id = enterprise_id;
	}
	public void setIcon_url(String icon_url) {
		this.icon_url = icon_url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIndividual_packing(String individual_packing) {
		this.individual_packing = individual_packing;
	}
	public void setInsert_time(String insert_time) {
		this.insert_time = insert_time;
	}
	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}
	public void setMass_packing(String mass_packing) {
		this.mass_packing = mass_packing;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRepertory_warning(String repertory_warning) {
		this.repertory_warning = repertory_warning;
	}
	public void setScroller_imgs(List<String> scroller_imgs) {
		this.scroller_imgs = scroller_imgs;
	}
	public void setSell_unit_string(String sell_unit_string) {
		this.sell_unit_string = sell_unit_string;
	}
	public void setSku_info(List<BProductDetailBean.sku> sku_info) {
		this.sku_info = sku_info;
	}
	public void setStock_warning(String stock_warning) {
		this.stock_warning = stock_warning;
	}

}

public static class channel {
	
	public String id;
	public String product_id;
	public String channel_id;
	/**
	 * price and sale_price are separate strings per channel. Parse both before comparing, since
	 * text order puts "10" before "9".
	 */
	public String price;
	/** 销售定价 */	
	public String sale_price;
	public String discount;
	public String channel_discount;
	/**
	 * A flag kept as text; nothing here parses it, so compare it as a string.
	 */
	public String issale;
	/** 销售方式，渠道名称 */
	public String channel_name;
	/** Enclosing bean instance. */
	final BProductDetailBean this$0;
	
	public channel(BProductDetailBean bean) {
		this$0 = bean;
	}
	
	public String getChannel_discount() {
		return channel_discount;
	}
	public String getChannel_id() {
		return channel_id;
	}
	public String getChannel_name() {
		return channel_name;
	}
	public String getDiscount() {
		return discount;
	}
	public String getId() {
		return id;
	}
	public String getIssale() {
		return issale;
	}
	public String getPrice() {
		return price;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getSale_price() {
		return sale_price;
	}
	public void setChannel_discount(String channel_discount) {
		this.channel_discount = channel_discount;
	}
	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}
	public void setChannel_name(String channel_name) {
		this.channel_name = channel_name;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIssale(String issale) {
		this.issale = issale;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
}

/**
 * One stock unit of the product, with its own code, stock, prices, attributes and image.
 */
public static class sku {
	
	public String id;
	public String product_id;
	/** 条形码 */
	public String code;
	/**
	 * stock and collect_stock are separate counts, both text. Parse them before summing across
	 * SKUs, or "2" + "3" joins to "23".
	 */
	public String stock;
	public String collect_stock;
	public String basic_price;
	/** 成本价 */
	public String cost;
	/**
	 * cost, basic_price and sellprice are three distinct strings per SKU; none is derived from
	 * another here.
	 */
	public String sellprice;
	public String attr;
	public String imgurl;	
	public String isdel;
	public String insert_time;
	public String update_time;
	/** Enclosing bean instance. */
	final BProductDetailBean this$0;
	
	/**
	 * The only constructor, as in the other nested types, so the bean is fixed at creation.
	 */
	public sku(BProductDetailBean bean) {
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
}
