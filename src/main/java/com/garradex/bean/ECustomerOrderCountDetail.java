/*
 * Groups three lists of order detail rows under one holder. The order_count rows hold money and a
 * count, and the order_ranking rows hold a company, count, proportion and total price. The
 * region_count list holds rows of the order_num type. The setters store the given list references
 * and the getters return them unchanged, so changes a caller makes to a list after setting it show
 * through the getters. Every numeric value, proportions included, is held as a String that the
 * reader must parse. Each row type is an inner class, so building one with new needs an enclosing
 * ECustomerOrderCountDetail instance.
 */
package com.garradex.bean;

import java.util.List;

public class ECustomerOrderCountDetail {

    private List<order_count> order_count;
    private List<order_ranking> order_ranking;
    /**
     * Named region_count but typed as order_num rows, so each entry offers getRegion,
     * getTotal_price and getProportion rather than a count.
     */
    private List<order_num> region_count;

    public List<ECustomerOrderCountDetail.order_count> getOrder_count() {
        return order_count;
    }

    public List<ECustomerOrderCountDetail.order_ranking> getOrder_ranking() {
        return order_ranking;
    }

    public List<ECustomerOrderCountDetail.order_num> getRegion_count() {
        return region_count;
    }

    public void setOrder_count(List<ECustomerOrderCountDetail.order_count> order_count) {
        this.order_count = order_count;
    }

    public void setOrder_ranking(List<ECustomerOrderCountDetail.order_ranking> order_ranking) {
        this.order_ranking = order_ranking;
    }

    public void setRegion_count(List<ECustomerOrderCountDetail.order_num> region_count) {
        this.region_count = region_count;
    }

    /**
     * A single money and count pair; both are strings, so an order_num of "12" must be parsed
     * before any arithmetic.
     */
    public class order_count{
        private String order_money;
        private String order_num;

        public String getOrder_money() {
            return order_money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }

    public class order_ranking{
        private String company;
        private String order_num;
        /**
         * The proportion is stored exactly as given, with no check or normalising here, so its
         * format is whatever the setter received.
         */
        private String proportion;
        private String total_price;

        public String getCompany() {
            return company;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getProportion() {
            return proportion;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

    /**
     * Despite its name, this row carries a region, its total price and a proportion rather than a
     * single count.
     */
    public class order_num{
        private String category_name;
        private String proportion;
        private String region;
        private String total_price;

        public String getProportion() {
            return proportion;
        }

        public String getRegion() {
            return region;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

}
