/*
 * Keeps the order list: replace it whole, read it, or add one order.
 */
package com.garradex.view;

import com.garradex.bean.UOrderBean;

import java.util.List;

/**
 * 订单存储类
 */
public interface OrderStore {
    void setOrderList(List<UOrderBean.Order> orderList);
    List<UOrderBean.Order> getOrderList();
    void addOrder(UOrderBean.Order order);
}
