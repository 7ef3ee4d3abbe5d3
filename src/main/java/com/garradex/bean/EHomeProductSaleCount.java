/*
 * Holds product sales figures for four periods. The outer object wraps a product_sale_count, which
 * holds one time_slot record each for month, time_slot, today and week. Each of those holds two
 * lists of category_count rows, and every row pairs a category label with an order_total_price
 * string. Setters store list references directly and getters return them unchanged, so the lists
 * are shared with whoever set them. The nested classes are inner classes and need an enclosing
 * EHomeProductSaleCount instance when created with new.
 */
package com.garradex.bean;

import java.util.List;

public class EHomeProductSaleCount {

    private product_sale_count product_sale_count;

    public EHomeProductSaleCount.product_sale_count getProduct_sale_count() {
        return product_sale_count;
    }

    public void setProduct_sale_count(EHomeProductSaleCount.product_sale_count product_sale_count) {
        this.product_sale_count = product_sale_count;
    }

    public class product_sale_count{

        private time_slot month;
        /**
         * A field named the same as its type is legal Java: in type positions such as the getter's
         * return type the name means the class, while in expressions it means the field.
         */
        private time_slot time_slot;
        private time_slot today;
        private time_slot week;

        public time_slot getMonth() {
            return month;
        }

        public time_slot getTime_slot() {
            return time_slot;
        }

        public time_slot getToday() {
            return today;
        }

        public time_slot getWeek() {
            return week;
        }

        public void setMonth(time_slot month) {
            this.month = month;
        }

        public void setTime_slot(time_slot time_slot) {
            this.time_slot = time_slot;
        }

        public void setToday(time_slot today) {
            this.today = today;
        }

        public void setWeek(time_slot week) {
            this.week = week;
        }
    }

    public class time_slot{
        private List<category_count> category_count;
        /**
         * product_sale_money reuses the category_count row type, so its amounts are read through
         * getOrder_total_price, the same getter the count list uses.
         */
        private List<category_count> product_sale_money;

        public List<EHomeProductSaleCount.category_count> getCategory_count() {
            return category_count;
        }

        public List<EHomeProductSaleCount.category_count> getProduct_sale_money() {
            return product_sale_money;
        }

        public void setCategory_count(List<EHomeProductSaleCount.category_count> category_count) {
            this.category_count = category_count;
        }

        public void setProduct_sale_money(List<EHomeProductSaleCount.category_count> product_sale_money) {
            this.product_sale_money = product_sale_money;
        }
    }

    public class category_count{
        private String category;
        /**
         * Held as text that the reader must parse; it stays null until set, since no default is
         * given.
         */
        private String order_total_price;

        public String getCategory() {
            return category;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }
    }

}
