/*
 * Holds a status reply made of error code, message and success text, plus a CallInfo with
 * per-section status strings, a validity flag, a tab value and update data. Every field is a
 * package-private String except the CallInfo reference. getNeed_update is the only accessor that
 * turns a stored value into a boolean.
 */
package com.garradex.bean;

public class UTypeStatus {

    /**
     * This field shares its name with the inner class CallInfo. The accessors spell the type as
     * UTypeStatus.CallInfo, while the bare name in the setter body refers to this field.
     */
    CallInfo CallInfo;
    String ErrorCode;
    String ErrorMsg;
    String Success;

    public UTypeStatus.CallInfo getCallInfo() {
        return CallInfo;
    }

    public void setCallInfo(UTypeStatus.CallInfo callInfo) {
        CallInfo = callInfo;
    }

    public class CallInfo {
        String index_status;
        String isvalid;
        String mine_status;
        String need_update;
        String order_status;
        String shop_status;
        String tab;
        String update_url;

        public String getIndex_status() {
            return index_status;
        }

        public void setIndex_status(String index_status) {
            this.index_status = index_status;
        }

        public String getIsvalid() {
            return isvalid;
        }

        public void setIsvalid(String isvalid) {
            this.isvalid = isvalid;
        }

        public String getMine_status() {
            return mine_status;
        }

        public void setMine_status(String mine_status) {
            this.mine_status = mine_status;
        }

        /**
         * True only when the stored text equals "1"; null, "0", "true" or " 1" all give false.
         */
        public boolean getNeed_update() {
            return "1".equals(need_update);
        }

        public void setNeed_update(String need_update) {
            this.need_update = need_update;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }

        public String getTab() {
            return tab;
        }

        public void setTab(String tab) {
            this.tab = tab;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }
    }
}
