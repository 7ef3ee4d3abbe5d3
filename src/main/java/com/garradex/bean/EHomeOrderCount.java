/*
 * Holds order counts and money totals for four periods. The outer object wraps an OrderCount,
 * which holds one ThisTimeSlot record each for this month, this time slot, this week and today.
 * Each record keeps the order number, total price and receivables money as Strings for the reader
 * to parse. Accessors only read and write fields, and unset parts stay null.
 */
package com.garradex.bean;

public class EHomeOrderCount {

    /**
     * The field is public as well as having accessors, so it can be read or replaced directly
     * without going through getOrder_count and setOrder_count.
     */
    public OrderCount order_count;

    public EHomeOrderCount.OrderCount getOrder_count() {
        return order_count;
    }

    public void setOrder_count(EHomeOrderCount.OrderCount order_count) {
        this.order_count = order_count;
    }

    public class OrderCount{

        private ThisTimeSlot this_month;
        private ThisTimeSlot this_time_slot;
        private ThisTimeSlot this_week;
        private ThisTimeSlot today;

        public ThisTimeSlot getThis_month() {
            return this_month;
        }

        public ThisTimeSlot getThis_time_slot() {
            return this_time_slot;
        }

        public ThisTimeSlot getThis_week() {
            return this_week;
        }

        public ThisTimeSlot getToday() {
            return today;
        }

        public void setThis_month(ThisTimeSlot this_month) {
            this.this_month = this_month;
        }

        public void setThis_time_slot(ThisTimeSlot this_time_slot) {
            this.this_time_slot = this_time_slot;
        }

        public void setThis_week(ThisTimeSlot this_week) {
            this.this_week = this_week;
        }

        public void setToday(ThisTimeSlot today) {
            this.today = today;
        }
    }

    /**
     * Inner (non-static) class, so code creating it with new needs an EHomeOrderCount instance,
     * written outer.new ThisTimeSlot(); one shape is shared by all four periods in OrderCount.
     */
    public class ThisTimeSlot{
        private String order_num;
        private String order_total_price;
        private String receivables_money;

        public String getOrder_num() {
            return order_num;
        }

        public String getOrder_total_price() {
            return order_total_price;
        }

        public String getReceivables_money() {
            return receivables_money;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public void setReceivables_money(String receivables_money) {
            this.receivables_money = receivables_money;
        }
    }

}
