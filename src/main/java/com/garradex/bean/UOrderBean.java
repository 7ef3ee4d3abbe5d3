/*
 * Models an order list result: CallInfoOrder carries a total count as a string and a list of Order
 * records. Each Order holds codes, contact details, price, raw and display status strings, an
 * insert time, a pay type int and a list of actionList title-and-action pairs. The outer class has
 * no fields of its own. Every nested class is inner, so each instance needs an enclosing
 * UOrderBean, as in bean.new Order().
 */
package com.garradex.bean;

import java.util.List;

public class UOrderBean {

    public class CallInfoOrder {

        // 总条数
        public String total;

        /**
         * The total field is not computed from this list; it holds only what was stored, as a
         * string, and lists stays null until set.
         */
        public List<Order> lists;

        public List<Order> getLists() {
            return lists;
        }

        public void setLists(List<Order> lists) {
            this.lists = lists;
        }
    }

    public class Order {

        public String id;
        public String ordercode;
        public String company;
        public String contact;
        public String tel;
        public String price;
        public String status;
        public String pay_status;

        public String getStatus_string() {
            return status_string;
        }

        /**
         * Status and pay_status each have a separate string field, while delivery has only the
         * string form. Nothing here keeps a raw value and its string in step.
         */
        public String status_string;

        public String getDelivery_status_string() {
            return delivery_status_string;
        }

        public String delivery_status_string;
        public String insert_time;
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        public int is_pay_type;
        /**
         * The field and its element type are both named actionList, which Java allows because
         * fields and types live in separate namespaces. This field has no accessor.
         */
        public List<actionList> actionList;

        public String getPay_status_string() {
            return pay_status_string;
        }

        public String pay_status_string;

        public String getCompany() {
            return company;
        }

        public String getContact() {
            return contact;
        }

        public String getId() {
            return id;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public int getIs_pay_type() {
            return is_pay_type;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getPrice() {
            return price;
        }


        public String getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }
        public void setDelivery_status_string(String delivery_status_string) {
            this.delivery_status_string = delivery_status_string;
        }


        public void setId(String id) {
            this.id = id;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public void setIs_pay_type(int is_pay_type) {
            this.is_pay_type = is_pay_type;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_status_string(String pay_status_string) {
            this.pay_status_string = pay_status_string;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

    }

    public class actionList {
        public String title;
        public String action;
    }
}
