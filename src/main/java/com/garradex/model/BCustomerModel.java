package com.garradex.model;

import com.garradex.bean.BCustomerBean;

import java.util.ArrayList;
import java.util.List;

public class BCustomerModel {

	List<BCustomerBean.Customer> customers = new ArrayList<BCustomerBean.Customer>();

	public List<BCustomerBean.Customer> getBCustomerList() {
		return customers;
	}

	public void setBCustomerList(List<BCustomerBean.Customer> mBCustomerList) {
		// The old list is emptied before being replaced, so a list obtained earlier from
		// getBCustomerList becomes empty. Passing that same list back in keeps its entries.
		if (customers != mBCustomerList) {
			customers.clear();
		}
		customers = mBCustomerList;
	}
}
