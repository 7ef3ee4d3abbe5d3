/*
 * Holds refund figures for four periods. The outer object wraps a refund_product_count, which
 * holds one time record each for this month, this time slot, this week and today. Each record
 * keeps a refund price and a refunded product count as Strings. Accessors are plain field reads
 * and writes, so unset periods come back null. The nested classes are inner classes, so creating
 * one with new needs an ERefundProductCount instance.
 */
package com.garradex.bean;

public class ERefundProductCount {

    private refund_product_count refund_product_count;

    public ERefundProductCount.refund_product_count getRefund_product_count() {
        return refund_product_count;
    }

    public void setRefund_product_count(ERefundProductCount.refund_product_count refund_product_count) {
        this.refund_product_count = refund_product_count;
    }

    public class refund_product_count{

        private time this_month;
        private time this_time_slot;
        private time this_week;
        private time today;

        public time getThis_month() {
            return this_month;
        }

        public time getThis_time_slot() {
            return this_time_slot;
        }

        public time getThis_week() {
            return this_week;
        }

        public time getToday() {
            return today;
        }

        public void setThis_month(time this_month) {
            this.this_month = this_month;
        }

        public void setThis_time_slot(time this_time_slot) {
            this.this_time_slot = this_time_slot;
        }

        public void setThis_week(time this_week) {
            this.this_week = this_week;
        }

        public void setToday(time today) {
            this.today = today;
        }
    }

    /**
     * Both values are text, so a refund_product_num of "3" must be parsed to a number before it
     * can be summed across periods.
     */
    public class time{
        private String refund_price;
        private String refund_product_num;

        public String getRefund_price() {
            return refund_price;
        }

        public String getRefund_product_num() {
            return refund_product_num;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public void setRefund_product_num(String refund_product_num) {
            this.refund_product_num = refund_product_num;
        }
    }

}
