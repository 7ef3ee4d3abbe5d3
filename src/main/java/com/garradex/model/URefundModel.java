/*
 * Keeps the refund list behind RefundStore, starting empty; addRefund appends to whichever list is
 * current.
 */
package com.garradex.model;

import com.garradex.bean.URefundOrder;
import com.garradex.bean.URefundOrder.Refund;
import com.garradex.view.RefundStore;

import java.util.ArrayList;
import java.util.List;

public class URefundModel implements RefundStore {

	private List<Refund> mRefundList;

	public URefundModel() {
		mRefundList = new ArrayList<URefundOrder.Refund>();
	}

	@Override
	public void addRefund(Refund refund) {
		mRefundList.add(refund);
	}

	@Override
	public List<Refund> getRefundList() {
		return mRefundList;
	}

	@Override
	public void setRefundList(List<Refund> mRefundList) {
		// The old list is emptied before the swap, so a list previously returned by getRefundList
		// becomes empty.
		this.mRefundList.clear();
		this.mRefundList = mRefundList;
	}

}
