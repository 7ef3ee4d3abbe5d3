/*
 * Holds the enterprise home page reply as nested plain holders with no logic of their own.
 * CallInfo leads to Home, whose today, this_week and this_month summaries each pair a Collect of
 * totals with a list of rows, and to five lists of ranking rows. Every value, whether a count, a
 * price, a proportion, an hour, a day or a month, is a String, so readers must parse before any
 * arithmetic. Getters and setters hand over stored references without copying, and no field is
 * initialised, so anything may be null until filled.
 */
package com.garradex.bean;

import java.util.List;

/**
 * Reply of the enterprise home page. CallInfo holds the today, this week and this month
 * summaries in home and the monthly, product, customer, channel and territory lists.
 */
public class BEnterpriseBean {

	/**
	 * Null until the reply is filled, and every summary and list is reached through it, so check
	 * it before reading anything below.
	 */
	public CallInfoDetails CallInfo;

/**
 * Groups the summary block with the five sales lists. Its only constructor takes the enclosing
 * BEnterpriseBean, so code that builds one must have that bean; Home, Today, Week, Month, Collect,
 * Items and Itemsweek are built the same way.
 */
public static class CallInfoDetails {

	/**
	 * Independent of the lists below: the lists may be filled while home stays null, or the
	 * reverse, and nothing here links them.
	 */
	public BEnterpriseBean.Home home;
	public List<BEnterpriseBean.Customer> customer;
	public List<BEnterpriseBean.Channel> channel;
	/**
	 * Rows are kept in the order given; nothing here sorts them or looks them up by month.
	 */
	public List<BEnterpriseBean.Monthly> monthly;
	public List<BEnterpriseBean.Product> product;
	public List<BEnterpriseBean.Territory> territory;

	/**
	 * The bean passed to the constructor; being final, it stays fixed for the life of this object.
	 */
	final BEnterpriseBean outer;

	public CallInfoDetails(BEnterpriseBean outer) {
		this.outer = outer;
	}

	/**
	 * Returns the stored list itself, not a copy, or null if it was never set; the other five
	 * getters here behave the same way.
	 */
	public List<BEnterpriseBean.Channel> getChannel() {
		return channel;
	}

	public List<BEnterpriseBean.Customer> getCustomer() {
		return customer;
	}

	public BEnterpriseBean.Home getHome() {
		return home;
	}

	public List<BEnterpriseBean.Monthly> getMonthly() {
		return monthly;
	}

	public List<BEnterpriseBean.Product> getProduct() {
		return product;
	}

	public List<BEnterpriseBean.Territory> getTerritory() {
		return territory;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to that list show through getChannel;
	 * the other setters here work the same way.
	 */
	public void setChannel(List<BEnterpriseBean.Channel> channel) {
		this.channel = channel;
	}

	public void setCustomer(List<BEnterpriseBean.Customer> customer) {
		this.customer = customer;
	}

	public void setHome(BEnterpriseBean.Home home) {
		this.home = home;
	}

	public void setMonthly(List<BEnterpriseBean.Monthly> monthly) {
		this.monthly = monthly;
	}

	public void setProduct(List<BEnterpriseBean.Product> product) {
		this.product = product;
	}

	public void setTerritory(List<BEnterpriseBean.Territory> territory) {
		this.territory = territory;
	}

}

/**
 * Today's rows are hour-keyed Items, while the week's and month's rows are day-keyed Itemsweek, so
 * code that walks all three summaries needs two row types.
 */
public static class Home {

	public BEnterpriseBean.Today today;
	public BEnterpriseBean.Week this_week;
	public BEnterpriseBean.Month this_month;

	final BEnterpriseBean outer;

	/**
	 * Same enclosing-bean rule as CallInfoDetails: there is no no-argument constructor.
	 */
	public Home(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean.Month getThis_month() {
		return this_month;
	}

	public BEnterpriseBean.Week getThis_week() {
		return this_week;
	}

	public BEnterpriseBean.Today getToday() {
		return today;
	}

	public void setThis_month(BEnterpriseBean.Month this_month) {
		this.this_month = this_month;
	}

	public void setThis_week(BEnterpriseBean.Week this_week) {
		this.this_week = this_week;
	}

	public void setToday(BEnterpriseBean.Today today) {
		this.today = today;
	}

}

/**
 * Today's totals in collect and hour-keyed BEnterpriseBean.Items rows in items. Either is null
 * until set.
 */
public static class Today {

	/**
	 * Nothing here checks that each hour appears once or that the rows are in hour order.
	 */
	public List<BEnterpriseBean.Items> items;
	public BEnterpriseBean.Collect collect;

	final BEnterpriseBean outer;

	public Today(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean.Collect getCollect() {
		return collect;
	}

	public List<BEnterpriseBean.Items> getItems() {
		return items;
	}

	public void setCollect(BEnterpriseBean.Collect collect) {
		this.collect = collect;
	}

	/**
	 * Replaces the whole list; rows are not merged with any list held before.
	 */
	public void setItems(List<BEnterpriseBean.Items> items) {
		this.items = items;
	}

}

public static class Week {

	/**
	 * Totals for the whole week; the rows below carry the per-day figures, and nothing here checks
	 * that they sum to these totals.
	 */
	public BEnterpriseBean.Collect collect;
	/**
	 * Same row type as BEnterpriseBean.Month uses.
	 */
	public List<BEnterpriseBean.Itemsweek> items;

	final BEnterpriseBean outer;

	public Week(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean.Collect getCollect() {
		return collect;
	}

	public List<BEnterpriseBean.Itemsweek> getItems() {
		return items;
	}

	public void setCollect(BEnterpriseBean.Collect collect) {
		this.collect = collect;
	}

	public void setItems(List<BEnterpriseBean.Itemsweek> items) {
		this.items = items;
	}

}

/**
 * Its body matches Week field for field; the two differ only by which Home field holds them.
 */
public static class Month {

	public BEnterpriseBean.Collect collect;
	/**
	 * Same row type as BEnterpriseBean.Week uses.
	 */
	public List<BEnterpriseBean.Itemsweek> items;

	final BEnterpriseBean outer;

	public Month(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public BEnterpriseBean.Collect getCollect() {
		return collect;
	}

	public List<BEnterpriseBean.Itemsweek> getItems() {
		return items;
	}

	public void setCollect(BEnterpriseBean.Collect collect) {
		this.collect = collect;
	}

	public void setItems(List<BEnterpriseBean.Itemsweek> items) {
		this.items = items;
	}

}

/**
 * Period totals, used as the collect of Today, Week and Month alike. Each figure is text, so
 * comparing complete_order_cnt "12" with all_order_cnt "9" as strings finds "12" smaller than "9";
 * parse both first. complete_order_proportion is stored as sent and never recomputed from the
 * counts here.
 */
public static class Collect {

	/**
	 * all_order_cnt	总订单量
	all_order_price	总订单额
	complete_order_cnt	完成订单量
	complete_order_price	完成订单额
	uncomplete_order_cnt	未完成订单量
	uncomplete_order_price	未完成订单额
	complete_order_proportion	完成率
	 */
	
	public String all_order_cnt;
	public String all_order_price;
	public String complete_order_cnt;
	public String complete_order_price;
	public String uncomplete_order_cnt;
	public String uncomplete_order_price;
	public String complete_order_proportion;
	
	final BEnterpriseBean outer;

	public Collect(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public String getAll_order_cnt() {
		return all_order_cnt;
	}

	public String getAll_order_price() {
		return all_order_price;
	}

	public String getComplete_order_cnt() {
		return complete_order_cnt;
	}

	public String getComplete_order_price() {
		return complete_order_price;
	}

	public String getComplete_order_proportion() {
		return complete_order_proportion;
	}

	public String getUncomplete_order_cnt() {
		return uncomplete_order_cnt;
	}

	public String getUncomplete_order_price() {
		return uncomplete_order_price;
	}

	/**
	 * Setters only assign; none parses, trims or rejects null, so whatever is stored is what the
	 * getter returns.
	 */
	public void setAll_order_cnt(String all_order_cnt) {
		this.all_order_cnt = all_order_cnt;
	}

	public void setAll_order_price(String all_order_price) {
		this.all_order_price = all_order_price;
	}

	public void setComplete_order_cnt(String complete_order_cnt) {
		this.complete_order_cnt = complete_order_cnt;
	}

	public void setComplete_order_price(String complete_order_price) {
		this.complete_order_price = complete_order_price;
	}

	public void setComplete_order_proportion(String complete_order_proportion) {
		this.complete_order_proportion = complete_order_proportion;
	}

	public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
		this.uncomplete_order_cnt = uncomplete_order_cnt;
	}

	public void setUncomplete_order_price(String uncomplete_order_price) {
		this.uncomplete_order_price = uncomplete_order_price;
	}

}

/**
 * One hour-keyed row of the today summary. It has the same seven order figures as
 * BEnterpriseBean.Collect plus hour, all stored as strings.
 */
public static class Items {
	
	/**
	 * all_order_cnt	总订单量
		all_order_price	总订单额
		complete_order_cnt	完成订单量
		complete_order_price	完成订单额
		uncomplete_order_cnt	未完成订单量
		uncomplete_order_price	未完成订单额
		complete_order_proportion	完成率
		hour
	 */
	
	public String all_order_cnt;
	public String all_order_price;
	public String complete_order_cnt;
	public String complete_order_price;
	public String uncomplete_order_cnt;
	public String uncomplete_order_price;
	public String complete_order_proportion;
	/**
	 * hour is text, so sorting rows by it as strings puts "10" before "9"; parse it when the order
	 * matters.
	 */
	public String hour;
	
	final BEnterpriseBean outer;

	public Items(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public String getAll_order_cnt() {
		return all_order_cnt;
	}

	public String getAll_order_price() {
		return all_order_price;
	}

	public String getComplete_order_cnt() {
		return complete_order_cnt;
	}

	public String getComplete_order_price() {
		return complete_order_price;
	}

	public String getComplete_order_proportion() {
		return complete_order_proportion;
	}

	public String getHour() {
		return hour;
	}

	public String getUncomplete_order_cnt() {
		return uncomplete_order_cnt;
	}

	public String getUncomplete_order_price() {
		return uncomplete_order_price;
	}

	public void setAll_order_cnt(String all_order_cnt) {
		this.all_order_cnt = all_order_cnt;
	}

	public void setAll_order_price(String all_order_price) {
		this.all_order_price = all_order_price;
	}

	public void setComplete_order_cnt(String complete_order_cnt) {
		this.complete_order_cnt = complete_order_cnt;
	}

	public void setComplete_order_price(String complete_order_price) {
		this.complete_order_price = complete_order_price;
	}

	public void setComplete_order_proportion(String complete_order_proportion) {
		this.complete_order_proportion = complete_order_proportion;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
		this.uncomplete_order_cnt = uncomplete_order_cnt;
	}

	public void setUncomplete_order_price(String uncomplete_order_price) {
		this.uncomplete_order_price = uncomplete_order_price;
	}
	

}

/**
 * One day-keyed row, shared by the week and month summaries. It has the same seven order figures
 * as BEnterpriseBean.Collect plus day, all stored as strings.
 */
public static class Itemsweek {
	/**
	 * all_order_cnt	总订单量
	all_order_price	总订单额
	complete_order_cnt	完成订单量
	complete_order_price	完成订单额
	uncomplete_order_cnt	未完成订单量
	uncomplete_order_price	未完成订单额
	complete_order_proportion	完成率
	day
	 */
	
	public String all_order_cnt;
	public String all_order_price;
	public String complete_order_cnt;
	public String complete_order_price;
	public String uncomplete_order_cnt;
	public String uncomplete_order_price;
	public String complete_order_proportion;
	/**
	 * day is kept as text, like hour in Items, and is never parsed or validated here.
	 */
	public String day;
	
	final BEnterpriseBean outer;

	public Itemsweek(BEnterpriseBean outer) {
		this.outer = outer;
	}

	public String getAll_order_cnt() {
		return all_order_cnt;
	}

	public String getAll_order_price() {
		return all_order_price;
	}

	public String getComplete_order_cnt() {
		return complete_order_cnt;
	}

	public String getComplete_order_price() {
		return complete_order_price;
	}

	public String getComplete_order_proportion() {
		return complete_order_proportion;
	}

	public String getDay() {
		return day;
	}

	public String getUncomplete_order_cnt() {
		return uncomplete_order_cnt;
	}

	public String getUncomplete_order_price() {
		return uncomplete_order_price;
	}

	public void setAll_order_cnt(String all_order_cnt) {
		this.all_order_cnt = all_order_cnt;
	}

	public void setAll_order_price(String all_order_price) {
		this.all_order_price = all_order_price;
	}

	public void setComplete_order_cnt(String complete_order_cnt) {
		this.complete_order_cnt = complete_order_cnt;
	}

	public void setComplete_order_price(String complete_order_price) {
		this.complete_order_price = complete_order_price;
	}

	public void setComplete_order_proportion(String complete_order_proportion) {
		this.complete_order_proportion = complete_order_proportion;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setUncomplete_order_cnt(String uncomplete_order_cnt) {
		this.uncomplete_order_cnt = uncomplete_order_cnt;
	}

	public void setUncomplete_order_price(String uncomplete_order_price) {
		this.uncomplete_order_price = uncomplete_order_price;
	}

}

/**
 * One month of the monthly list. month is the month number as a string.
 */
public static class Monthly {

	/**
	 * Monthly, Product, Customer, Channel and Territory declare no constructor, so the default one
	 * applies, and have getters but no setters; their public fields are written directly.
	 */
	public String month;
	public String all_order_price;
	public String all_order_cnt;
	public String complete_order_cnt;
	/**
	 * Unlike Collect, a Monthly row has only the all and complete figures, with no uncomplete
	 * fields or proportion.
	 */
	public String complete_order_price;

	public String getMonth() {
		return month;
	}

	public String getAll_order_price() {
		return all_order_price;
	}

	public String getAll_order_cnt() {
		return all_order_cnt;
	}

	public String getComplete_order_cnt() {
		return complete_order_cnt;
	}

	public String getComplete_order_price() {
		return complete_order_price;
	}

}

/**
 * One row of the product sales list.
 */
public static class Product {

	/**
	 * Product rows name their count productsum, while the Customer, Channel and Territory rows use
	 * ordersum, so code showing all four lists must pick the matching getter for each.
	 */
	public String shop_name;
	public String total_money;
	public String productsum;
	public String proportion;

	public String getShop_name() {
		return shop_name;
	}

	public String getTotal_money() {
		return total_money;
	}

	public String getProductsum() {
		return productsum;
	}

	public String getProportion() {
		return proportion;
	}

}

/**
 * One row of the customer sales list.
 */
public static class Customer {

	/**
	 * Distinct from BCustomerBean.Customer: this row has no id and does not override equals or
	 * hashCode, so two rows are equal only when they are the same object.
	 */
	public String company;
	public String total_money;
	public String ordersum;
	public String proportion;

	public String getCompany() {
		return company;
	}

	public String getTotal_money() {
		return total_money;
	}

	public String getOrdersum() {
		return ordersum;
	}

	public String getProportion() {
		return proportion;
	}

}

/**
 * One row of the channel sales list.
 */
public static class Channel {

	/**
	 * Same shape as the Customer row, with channelname in place of company.
	 */
	public String channelname;
	public String total_money;
	public String ordersum;
	public String proportion;

	public String getChannelname() {
		return channelname;
	}

	public String getTotal_money() {
		return total_money;
	}

	public String getOrdersum() {
		return ordersum;
	}

	public String getProportion() {
		return proportion;
	}

}

/**
 * One row of the territory sales list.
 */
public static class Territory {

	/**
	 * Same shape as the Customer row, with regionName in place of company.
	 */
	public String regionName;
	public String total_money;
	public String ordersum;
	public String proportion;

	public String getRegionName() {
		return regionName;
	}

	public String getTotal_money() {
		return total_money;
	}

	public String getOrdersum() {
		return ordersum;
	}

	public String getProportion() {
		return proportion;
	}

}
}
