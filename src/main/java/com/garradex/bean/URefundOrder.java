/*
 * Lists refund orders: CallInfoRefund holds a total, kept as a String, and a list of Refund
 * entries. Each Refund has its order code, status, amounts and separate pay and delivery refund
 * statuses. Both classes are inner classes and need a URefundOrder instance.
 */
package com.garradex.bean;

import java.util.List;

public class URefundOrder {
    public class CallInfoRefund{
        public String total;
        public List<Refund> lists;

        /**
         * Returns the lists field itself, which is also public and can be reached directly.
         */
        public List<Refund> getLists(){
            return lists;
        }

        public void setLists(List<Refund> lists){
            this.lists = lists;
        }
    }

    public class Refund{
        public String id;
        public String ordercode;
        public String status;
        public String insert_time;
        public String contact;
        public String refund_sku_amout;
        public String refund_sku_price;
        public String enterprise_customer_id;
        public String enterprise_id;
        public String pay_refund_status;
        public String delivery_refund_status;
    }
}
