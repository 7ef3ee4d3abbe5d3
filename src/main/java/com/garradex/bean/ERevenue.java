/*
 * Holds revenue trend series for four periods. The outer object wraps a Revenue, whose month,
 * time_slot, today and week fields each point to a todayTime holder with three lists of
 * time-stamped points. Each point pairs a time string with a float value: order count, order total
 * price or receivables money. Unlike the string-based holders, these numbers arrive ready for
 * arithmetic. Nothing here aligns the three lists, so a reader combining them must match entries
 * by their time strings. All nested classes are inner classes and need an enclosing ERevenue
 * instance when created with new.
 */
package com.garradex.bean;

import java.util.List;

public class ERevenue {

    private Revenue revenue_trends;

    public ERevenue.Revenue getRevenue_trends() {
        return revenue_trends;
    }

    public void setRevenue_trends(ERevenue.Revenue revenue_trends) {
        this.revenue_trends = revenue_trends;
    }

    public class Revenue{

        /**
         * These four fields are public, so they can be read or set directly as well as through the
         * accessors below.
         */
        public todayTime month;
        public todayTime time_slot;
        public todayTime today;
        public todayTime week;

        public todayTime getMonth() {
            return month;
        }

        public todayTime getTime_slot() {
            return time_slot;
        }

        public todayTime getToday() {
            return today;
        }

        public todayTime getWeek() {
            return week;
        }

        public void setMonth(todayTime month) {
            this.month = month;
        }

        public void setTime_slot(todayTime time_slot) {
            this.time_slot = time_slot;
        }

        public void setToday(todayTime today) {
            this.today = today;
        }

        public void setWeek(todayTime week) {
            this.week = week;
        }
    }

    public class todayTime{

        /**
         * Each list field shares its name with its element type; the getters return the stored
         * list itself, so edits made through a getter change this holder.
         */
        private List<order_num> order_num;
        private List<order_price> order_price;
        private List<receivables_money> receivables_money;

        public List<ERevenue.order_num> getOrder_num() {
            return order_num;
        }

        public List<ERevenue.order_price> getOrder_price() {
            return order_price;
        }

        public List<ERevenue.receivables_money> getReceivables_money() {
            return receivables_money;
        }

        public void setOrder_num(List<ERevenue.order_num> order_num) {
            this.order_num = order_num;
        }

        public void setOrder_price(List<ERevenue.order_price> order_price) {
            this.order_price = order_price;
        }

        public void setReceivables_money(List<ERevenue.receivables_money> receivables_money) {
            this.receivables_money = receivables_money;
        }
    }

    public class order_num{
        /**
         * A float field defaults to 0, so an unset point reads as 0 rather than null; whole counts
         * held in a float stay exact only up to 16,777,216 (2^24).
         */
        private float order_num;
        private String time;

        public float getOrder_num() {
            return order_num;
        }

        public String getTime() {
            return time;
        }

        public void setOrder_num(float order_num) {
            this.order_num = order_num;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public class order_price{
        /**
         * Also a float, so a total such as 12345.67 is kept to about seven significant digits and
         * may read back slightly different from the value set.
         */
        private float order_total_price;
        private String time;

        public float getOrder_total_price() {
            return order_total_price;
        }

        public String getTime() {
            return time;
        }

        public void setOrder_total_price(float order_total_price) {
            this.order_total_price = order_total_price;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public class receivables_money{
        /**
         * Same shape as the other two point types: the time string labels the point and the float
         * reads as 0 when unset.
         */
        private float receivables_money;
        private String time;

        public float getReceivables_money() {
            return receivables_money;
        }

        public String getTime() {
            return time;
        }

        public void setReceivables_money(float receivables_money) {
            this.receivables_money = receivables_money;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
