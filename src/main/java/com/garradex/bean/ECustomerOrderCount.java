/*
 * Holds a customer order summary as a tree of mutable data holders. The outer object wraps one
 * customer_order_count, which holds four time_slot entries (month, time_slot, today and week).
 * Each of those carries two lists of region_count pairs. Every getter returns the stored reference
 * and every setter replaces it, so a caller fills the tree top-down and reads it back the same
 * way. The nested types are inner (non-static) classes, so code that builds them with new needs an
 * enclosing ECustomerOrderCount instance, as in outer.new time_slot().
 */
package com.garradex.bean;

import java.util.List;

public class ECustomerOrderCount {

    /**
     * Stays null until setCustomer_order_count is called, so a reader must check it before walking
     * into the nested slots.
     */
    private customer_order_count customer_order_count;

    public ECustomerOrderCount.customer_order_count getCustomer_order_count() {
        return customer_order_count;
    }

    public void setCustomer_order_count(ECustomerOrderCount.customer_order_count customer_order_count) {
        this.customer_order_count = customer_order_count;
    }

    public class customer_order_count{

        private time_slot month;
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
        /**
         * channel_count reuses the region_count element type, so each channel entry is read
         * through getRegion for its label and getOrder_total_price for its amount.
         */
        private List<region_count> channel_count;
        private List<region_count> region_count;

        public List<ECustomerOrderCount.region_count> getChannel_count() {
            return channel_count;
        }

        public List<ECustomerOrderCount.region_count> getRegion_count() {
            return region_count;
        }

        public void setChannel_count(List<ECustomerOrderCount.region_count> channel_count) {
            this.channel_count = channel_count;
        }

        public void setRegion_count(List<ECustomerOrderCount.region_count> region_count) {
            this.region_count = region_count;
        }
    }

    public class region_count{
        /**
         * The total price is kept as text, so any sum or comparison needs the caller to parse it
         * first; a null or non-numeric value is left for the caller to handle.
         */
        private String order_total_price;
        private String region;

        public String getOrder_total_price() {
            return order_total_price;
        }

        public String getRegion() {
            return region;
        }

        public void setOrder_total_price(String order_total_price) {
            this.order_total_price = order_total_price;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
