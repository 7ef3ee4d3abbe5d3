package com.garradex.bean;

/**
 * Price row for one product on one sales channel, linked by product_id and channel_id. price,
 * sale_price, discount and channel_discount are separate strings, and none is computed from
 * another here.
 */
public class BProductDetailBean$channel {
	
	public String id;
	public String product_id;
	public String channel_id;
	public String price;
	/** 销售定价 */	
	public String sale_price;
	public String discount;
	public String channel_discount;
	public String issale;
	/** 销售方式，渠道名称 */
	public String channel_name;
	/** Enclosing bean instance. */
	final BProductDetailBean this$0;
	
	/**
	 * Requires the owning BProductDetailBean, though the methods below never use it.
	 */
	public BProductDetailBean$channel(BProductDetailBean bean) {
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
