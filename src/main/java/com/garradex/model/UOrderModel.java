/*
 * Keeps the order list behind OrderStore, starting empty; addOrder appends to whichever list is
 * current.
 */
package com.garradex.model;

import com.garradex.bean.UOrderBean;
import com.garradex.bean.UOrderBean.Order;
import com.garradex.view.OrderStore;

import java.util.ArrayList;
import java.util.List;

public class UOrderModel implements OrderStore {

	private List<UOrderBean.Order> mOrderList;

	public UOrderModel() {
		mOrderList = new ArrayList<UOrderBean.Order>();
	}

	@Override
	public void addOrder(Order order) {
		mOrderList.add(order);
	}

	@Override
	public List<Order> getOrderList() {
		return mOrderList;
	}

	@Override
	public void setOrderList(List<Order> mOrderList) {
		// The old list is emptied before the swap, so a list previously returned by getOrderList
		// becomes empty.
		this.mOrderList.clear();
		this.mOrderList = mOrderList;
	}

}
