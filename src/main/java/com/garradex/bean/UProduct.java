/*
 * Groups seven lists (products, advertisements, promotions, hot brands, middle-area functions and
 * two more product lists) and defines the Product, activityInfo and skuInfo types they carry. Each
 * outer getter turns an empty list into null, so a caller needs only a null check before reading.
 * The nested getters fill in defaults instead: an empty activity list, an empty uniform price or a
 * "0.0" sell price. Product and skuInfo are inner (non-static) classes, so creating one needs an
 * enclosing UProduct instance, while activityInfo is static and can be built on its own.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

public class UProduct {
	/**
	 * Read through getProductLists and written through setLists; those accessor names do not
	 * follow the field name.
	 */
	private List<Product> product_list; //最新

	private List<UAdvertise> advertise_list;
	private List<UPromotion> promotion_list;
	private List<UHotBrand> hot_brand_list;
	private List<UMiddleFunction> middle_function_area;
	private List<Product> market_product_list;//热门推荐
	/**
	 * Read by getNew_product_list and written by setNew_product_list, whose names drop the s of
	 * news.
	 */
	private List<Product> news_product_list;//新品推荐

	/**
	 * An empty list is replaced by null in the field itself, so the field stays null until
	 * setAdvertiseList is called again; a non-empty list is returned as the same object the field
	 * holds.
	 */
	public List<UAdvertise> getAdvertiseList() {
		if (advertise_list != null && advertise_list.size() == 0) {
			advertise_list.clear();
			advertise_list = null;
		}
		return advertise_list;
	}

	/**
	 * Same empty-to-null rule as getAdvertiseList: an empty hot_brand_list comes back as null, and
	 * the field is left null afterwards.
	 */
	public List<UHotBrand> getHotbrandList() {
		if (hot_brand_list != null && hot_brand_list.size() == 0) {
			hot_brand_list.clear();
			hot_brand_list = null;
		}
		return hot_brand_list;
	}

	public List<Product> getMarket_product_list() {
		if (market_product_list != null && market_product_list.size() == 0) {
			market_product_list.clear();
			market_product_list = null;
		}
		return market_product_list;
	}

	public List<UMiddleFunction> getMiddle_function_area() {
		if (middle_function_area != null && middle_function_area.size() == 0) {
			middle_function_area.clear();
			middle_function_area = null;
		}
		return middle_function_area;
	}

	/**
	 * Returns news_product_list, with an empty list turned into null and kept null.
	 */
	public List<Product> getNew_product_list() {
		if (news_product_list != null && news_product_list.size() == 0) {
			news_product_list.clear();
			news_product_list = null;
		}
		return news_product_list;
	}

	/**
	 * Returns the list stored by setLists; because empty becomes null, a caller that gets a list
	 * back can rely on it holding at least one Product.
	 */
	public List<Product> getProductLists() {
		if (product_list != null && product_list.size() == 0) {
			product_list.clear();
			product_list = null;
		}
		return product_list;
	}

	public List<UPromotion> getPromotion_list() {
		if (promotion_list != null && promotion_list.size() == 0) {
			promotion_list.clear();
			promotion_list = null;
		}
		return promotion_list;
	}

	public void setAdvertiseList(List<UAdvertise> advertise_list) {
		this.advertise_list = advertise_list;
	}

	public void setHotbrandList(List<UHotBrand> hot_brand_list) {
		this.hot_brand_list = hot_brand_list;
	}

	public void setLists(List<Product> product_list) {
		this.product_list = product_list;
	}

	public void setMarket_product_list(List<Product> market_product_list) {
		this.market_product_list = market_product_list;
	}

	public void setMiddle_function_area(List<UMiddleFunction> middle_function_area) {
		this.middle_function_area = middle_function_area;
	}

	public void setNew_product_list(List<Product> news_product_list) {
		this.news_product_list = news_product_list;
	}

	public void setPromotion_list(List<UPromotion> promotion_list) {
		this.promotion_list = promotion_list;
	}

	/**
	 * One product with brand, price, image, SKU and activity data; as a non-static inner class
	 * each instance keeps a reference to an enclosing UProduct.
	 */
	public class Product {
		private List<activityInfo> activity_info;
		private int brand_id;
		private String brandname;
		private String channel_price;
		private int collection_status;
		private List<String> detail_imgs;
		private int enterprise_id;
		private String icon_url;
		private int id;

		private String mass_packing;
		private String name;
		private int parent_brand_id;
		private String parent_brand_name;
		private String remark;
		private String rich_text_url;
		private String sales_valume;
		/**
		 * Public, so it can be read or written directly as well as through its getter and setter.
		 */
		public String sales_valume_string;
		private List<String> scroller_imgs;
		private List<skuInfo> sku_info;
		/**
		 * Kept as a primitive float, so it is 0 when never set; getSort_price boxes it, so that
		 * getter never returns null.
		 */
		private float sort_price;

		// 规格的List
		public List<UProductStandard> standard_list;

		// 标准的选择下标
		private String standardCheckIndex;

		// 规格1的下标，规格2的下标，规格3的下标
		private int[] checkIndex;

		// 属性 和属性对应的标准价格
		public UProductAttributeList attribute_list;

		/**
		 * Public with no accessor here, so it is read and written directly.
		 */
		public String origin_channel_price;

		/**
		 * On the first call with a null field this creates and stores an empty ArrayList, so it
		 * never returns null and items added to the returned list stay on the product. An empty
		 * list that was set explicitly is returned as is, unlike the outer getters, which turn
		 * empty into null.
		 */
		public List<activityInfo> getActivity_info() {
			if (activity_info == null) {
				activity_info = new ArrayList<activityInfo>();
			}
			return activity_info;
		}

		public int getBrand_id() {
			return brand_id;
		}

		public String getBrandname() {
			return brandname;
		}

		public String getChannel_price() {
			return channel_price;
		}

		/**
		 * Returns the stored array itself, so changing its elements changes this product's
		 * selection.
		 */
		public int[] getCheckIndex() {
			return checkIndex;
		}

		public int getCollection_status() {
			return collection_status;
		}

		public List<String> getDetail_imgs() {
			return detail_imgs;
		}

		public int getEnterprise_id() {
			return enterprise_id;
		}

		public String getIcon_url() {
			return icon_url;
		}

		public int getId() {
			return id;
		}

		public String getMass_packing() {
			return mass_packing;
		}

		public String getName() {
			return name;
		}

		public int getParent_brand_id() {
			return parent_brand_id;
		}

		public String getParent_brand_name() {
			return parent_brand_name;
		}

		/**
		 * Same value as getId boxed to Integer; it cannot be null because id is a primitive int
		 * that defaults to 0.
		 */
		public Integer getProductId() {
			return id;
		}

		public String getRemark() {
			return remark;
		}

		public String getRich_text_url() {
			return rich_text_url;
		}

		public String getSales_valume() {
			return sales_valume;
		}

		public String getSales_valume_string() {
			return sales_valume_string;
		}

		public List<String> getScroller_imgs() {
			return scroller_imgs;
		}

		public List<skuInfo> getSku_info() {
			return sku_info;
		}

		public Float getSort_price() {
			return sort_price;
		}

		public String getStandardCheckIndex() {
			return standardCheckIndex;
		}

		public void setActivity_info(List<activityInfo> activity_info) {
			this.activity_info = activity_info;
		}

		public void setBrand_id(int brand_id) {
			this.brand_id = brand_id;
		}

		public void setBrandname(String brandname) {
			this.brandname = brandname;
		}

		public void setChannel_price(String channel_price) {
			this.channel_price = channel_price;
		}

		public void setCheckIndex(int[] checkIndex) {
			this.checkIndex = checkIndex;
		}

		public void setCollection_status(int collection_status) {
			this.collection_status = collection_status;
		}

		public void setDetail_imgs(List<String> detail_imgs) {
			this.detail_imgs = detail_imgs;
		}

		public void setEnterprise_id(int enterprise_id) {
			this.enterprise_id = enterprise_id;
		}

		public void setIcon_url(String icon_url) {
			this.icon_url = icon_url;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMass_packing(String mass_packing) {
			this.mass_packing = mass_packing;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setParent_brand_id(int parent_brand_id) {
			this.parent_brand_id = parent_brand_id;
		}

		public void setParent_brand_name(String parent_brand_name) {
			this.parent_brand_name = parent_brand_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRich_text_url(String rich_text_url) {
			this.rich_text_url = rich_text_url;
		}

		public void setSales_valume(String sales_valume) {
			this.sales_valume = sales_valume;
		}

		public void setSales_valume_string(String sales_valume_string) {
			this.sales_valume_string = sales_valume_string;
		}

		public void setScroller_imgs(List<String> scroller_imgs) {
			this.scroller_imgs = scroller_imgs;
		}

		public void setSku_info(List<skuInfo> sku_info) {
			this.sku_info = sku_info;
		}

		public void setSort_price(float sort_price) {
			this.sort_price = sort_price;
		}

		public void setStandardCheckIndex(String standardCheckIndex) {
			this.standardCheckIndex = standardCheckIndex;
		}
	}

	/**
	 * Static nested class, so it can be created without a UProduct; its String fields stay null
	 * when unset, except uniform_price, which its getter replaces.
	 */
	public static class activityInfo {
		private String condition;
		private String discount;
		private String rewards;
		private int type;
		private String uniform_price;
		private String unit;

		public String getCondition() {
			return condition;
		}

		public String getDiscount() {
			return discount;
		}

		public String getRewards() {
			return rewards;
		}

		public int getType() {
			return type;
		}

		/**
		 * Null becomes "" and is stored back, so callers can compare or concatenate without a null
		 * check; an empty string set explicitly is kept.
		 */
		public String getUniform_price() {
			if (uniform_price == null) {
				uniform_price = "";
			}
			return uniform_price;
		}

		public String getUnit() {
			return unit;
		}

		public void setCondition(String condition) {
			this.condition = condition;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setRewards(String rewards) {
			this.rewards = rewards;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setUniform_price(String uniform_price) {
			this.uniform_price = uniform_price;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}

	/**
	 * Inner class like Product, so it needs an enclosing UProduct instance; its attr and sellprice
	 * getters normalise their values.
	 */
	public class skuInfo {
		private String attr;
		private int id;
		private String sellprice;

		/**
		 * Only the exact text "[]" becomes "" and is stored; a null attr stays null, and other
		 * text such as "[ ]" is returned unchanged.
		 */
		public String getAttr() {
			if ("[]".equals(attr)) {
				attr = "";
			}
			return attr;
		}

		public int getId() {
			return id;
		}

		/**
		 * Null becomes the text "0.0" and is stored in the field, so a caller parsing it as a
		 * number gets zero rather than a null; an empty string is not replaced.
		 */
		public String getSellprice() {
			if (sellprice == null) {
				sellprice = "0.0";
			}
			return sellprice;
		}

		public void setAttr(String attr) {
			this.attr = attr;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setSellprice(String sellprice) {
			this.sellprice = sellprice;
		}
	}
}
