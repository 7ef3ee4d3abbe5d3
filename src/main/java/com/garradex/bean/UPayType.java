/*
 * Describes one payment type and its selectable items, each with a numeric is_checked flag and a
 * boolean isChecked mirror. The boolean is refreshed only when getIsChecked runs, so the public
 * isChecked field can be stale until then.
 */
package com.garradex.bean;

import java.util.List;

public class UPayType {

    public int type;
    public String name;
    public int is_checked;
    /**
     * Any nonzero is_checked, such as 1 or -1, makes getIsChecked return true; only 0 gives false,
     * and a value written straight into isChecked is overwritten on the next call.
     */
    public boolean isChecked;
    // derives isChecked from the numeric is_checked flag
    public boolean getIsChecked(){
        if (this.is_checked == 0){
            this.isChecked = false;
        }else{
            this.isChecked = true;
        }
        return this.isChecked;
    }
    public List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * Inner class, so building an Items needs an enclosing UPayType.
     */
    public class Items {

        public int id;
        public String code;
        public String name;
        public String bank_number;
        public String bank_name;
        public String account;
        public int is_checked;
        public boolean isChecked;
        // derives isChecked from the numeric is_checked flag
        public boolean getIsChecked(){
            if (this.is_checked == 0){
                this.isChecked = false;
            }else{
                this.isChecked = true;
            }
            return this.isChecked;
        }
        public String icon;
    }
}
