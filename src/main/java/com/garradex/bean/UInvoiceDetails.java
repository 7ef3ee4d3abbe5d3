/*
 * Groups label-and-value Item rows into head and body lists, with a foot list of
 * UOrderDetails.ActionList entries.
 */
package com.garradex.bean;

import java.util.List;

public class UInvoiceDetails {
    public List<Item> head;
    public List<Item> body;
    public List<UOrderDetails.ActionList> foot;

    @SuppressWarnings("unused")
    public class Item {

        public String label;

        public String value;
    }
}
