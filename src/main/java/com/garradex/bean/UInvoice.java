/*
 * Holds a list of invoices, each with an id, type, title, code, status, creation time and price,
 * all as public strings.
 */
package com.garradex.bean;

import java.util.List;

public class UInvoice {
    public List<Invoice> list;

    public class Invoice {
        public String id;
        public String receipt_type;
        public String title;
        public String apply_code;
        public String status;
        public String create_time;
        public String price;

    }
}
