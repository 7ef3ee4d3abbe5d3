/*
 * Two inner classes describe one refund. RefundDetails carries status, remarks, prices, images,
 * workflow entries and a list of Detail lines, and each Detail names one product SKU with its
 * refunded amount and price. Both classes are non-static and need an enclosing URefundDetail.
 */
package com.garradex.bean;

import java.util.List;

public class URefundDetail {
    public class RefundDetails{
        public String status;
        public String remark;
        public String refund_remark;
        public String order_code;
        public String insert_time;
        public String enterprise_name;
        public String apply_price;
        public String refund_price;
        public List<Detail> order_detail_list;
        public List<UOrderDetails.WorkFlowList> workflowList;
        public List<String> img_list;
    }

    public class Detail{
        public String product_id;
        public String product_name;
        public String product_img;
        public String product_sku_id;
        public String product_sku_attr;
        public String sell_unit_string;
        public String refund_sku_amout;
        public String price;
    }
}
