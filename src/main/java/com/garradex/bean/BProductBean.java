/*
 * Holds the product list reply as plain public fields. BProductBean wraps one CallInfoProduct,
 * which carries the total as text and the page of Product items. Each Product keeps the
 * BProductBean passed to its constructor, and the whole chain is Serializable so a product can be
 * written out with its bean. Product equality rests on brand_id, id and name, while its hash rests
 * on id alone. Every value, prices and flags included, stays a string as received.
 */
package com.garradex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the product list: one page of products and total in CallInfo. It is Serializable
 * because a serialized Product also writes its outer bean.
 */
public class BProductBean implements Serializable {

	/**
	 * Null until filled; callers reach the products through CallInfo.lists.
	 */
	public CallInfoProduct CallInfo;

/**
 * One page of products. total is the count as the server sends it, a string.
 */
public static class CallInfoProduct implements Serializable {

	/**
	 * Kept as text; parse it before comparing it with the size of lists, which holds only this
	 * page.
	 */
	public String total;
	public List<Product> lists;

}

public static class Product implements Serializable {
	/**
	 * A fixed stream id, so a stored Product is checked against this value rather than one
	 * computed from the class shape.
	 */
	private static final long serialVersionUID = 8232992951879001959L;
	public String id;
	public String name;
	public String sell_unit_string;
	public String brandname;
	/**
	 * Prices stay strings; parse them before any arithmetic or ordering, since text order puts
	 * "10" before "9".
	 */
	public String cost_price;
	public String channel_price;
	public String sale_price;
	/**  上架库存 */
	public String collect_stock;
	/**  门店 */
	public String enterprise_id;
	public String brand_id;
	public String stock_warning;
	public String repertory_warning;
	public String is_del;
	public String insert_time;
	public String remark;
	public String icon_url;
	public String mass_packing;
	public String individual_packing;
	/** Enclosing bean instance. */
	final BProductBean this$0;
	
	/**
	 * The only constructor, so a Product can be made only with a bean in hand, and the final
	 * this$0 cannot change afterwards.
	 */
	public Product(BProductBean bean) {
		this$0 = bean;
	}
	
	@Override
	public int hashCode() {
		// Hashes on id alone. Products that are equal share id, so equal products always hash
		// alike. id must be set before the product is hashed, for example as a set element or map
		// key.
		return this.id.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(null == o) {
			return false;
		}
		// Equal only when brand_id, id and name all match. For example, the same id and brand_id
		// with names "A" and "B" give false while both hash the same, so a HashSet keeps both. The
		// other product's three fields are the receivers of equals, so they must be non-null.
		if(o != null && o instanceof BProductBean.Product) {
			return ((BProductBean.Product) o).brand_id.equals(this.brand_id) &&
					((BProductBean.Product) o).id.equals(this.id) &&
					((BProductBean.Product) o).name.equals(this.name);
		}
		return false;
	}
	
	public String getBrand_id() {
		return brand_id;
	}
	public String getBrandname() {
		return brandname;
	}
	public String getChannel_price() {
		return channel_price;
	}
	public String getCollect_stock() {
		return collect_stock;
	}
	public String getCost_price() {
		return cost_price;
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
	public String getSale_price() {
		return sale_price;
	}
	public String getSell_unit_string() {
		return sell_unit_string;
	}
	public String getStock_warning() {
		return stock_warning;
	}
	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public void setChannel_price(String channel_price) {
		this.channel_price = channel_price;
	}
	public void setCollect_stock(String collect_stock) {
		this.collect_stock = collect_stock;
	}
	public void setCost_price(String cost_price) {
		this.cost_price = cost_price;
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
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public void setSell_unit_string(String sell_unit_string) {
		this.sell_unit_string = sell_unit_string;
	}
	public void setStock_warning(String stock_warning) {
		this.stock_warning = stock_warning;
	}	
}
}
