/*
 * Stores customer unit-price figures for four periods. The outer object wraps a CustomerUnit,
 * which holds one time record each for this month, this time slot, this week and today. Each time
 * record keeps three values as Strings: average order count per customer, customer unit price and
 * average order price, which readers must parse before use. All accessors are plain field reads
 * and writes with no validation, and unset periods stay null. The nested classes are inner
 * classes, so creating one with new needs an enclosing ECustomerUnitPriceAnalysis instance.
 */
package com.garradex.bean;

public class ECustomerUnitPriceAnalysis {

    private CustomerUnit customer_unit_price_analysis;

    public ECustomerUnitPriceAnalysis.CustomerUnit getCustomer_unit_price_analysis() {
        return customer_unit_price_analysis;
    }

    public void setCustomer_unit_price_analysis(ECustomerUnitPriceAnalysis.CustomerUnit customer_unit_price_analysis) {
        this.customer_unit_price_analysis = customer_unit_price_analysis;
    }

    public class CustomerUnit{

        /**
         * Each of the four period fields is null until its setter runs, so a reader walking down
         * from getCustomer_unit_price_analysis must check every level.
         */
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
     * The same shape serves every period, so adding or changing a field here changes what all four
     * periods carry.
     */
    public class time{
        private String customer_average_order_num;
        private String customer_unit_price;
        private String order_average_price;

        public String getCustomer_average_order_num() {
            return customer_average_order_num;
        }

        public String getCustomer_unit_price() {
            return customer_unit_price;
        }

        public String getOrder_average_price() {
            return order_average_price;
        }

        public void setCustomer_average_order_num(String customer_average_order_num) {
            this.customer_average_order_num = customer_average_order_num;
        }

        public void setCustomer_unit_price(String customer_unit_price) {
            this.customer_unit_price = customer_unit_price;
        }

        public void setOrder_average_price(String order_average_price) {
            this.order_average_price = order_average_price;
        }
    }

}
