/*
 * Holds one order's details as a tree of plain data objects: the user, the order header, line
 * items, payment types, and three public lists for workflow steps, settlement rows and actions.
 * Nearly every value, including prices, amounts and times, is a string, so any arithmetic or date
 * handling is left to callers. The only logic is in getPayTypeList, which creates an empty list on
 * first read; every other getter returns what was last set, or null or 0 if nothing was. Most
 * nested classes are inner (non-static), so creating one needs an enclosing UOrderDetails;
 * UserInfo and OrderSettlement are static and can be created alone.
 */
package com.garradex.bean;

import java.util.ArrayList;
import java.util.List;

public class UOrderDetails {

    /**
     * Null until setUserInfo is called, because nothing here creates a UserInfo on its own.
     */
    private UserInfo userInfo;
    /**
     * OrderHeader is an inner class, so a caller filling this field builds it as outerInstance.new
     * OrderHeader().
     */
    private OrderHeader orderHeader;
    /**
     * Kept exactly as given; no code here reads, sorts or checks its entries, and it stays null
     * until set.
     */
    private List<String> dataList;
    /**
     * The element type is the nested orderBody class, which shares its name with this field; the
     * accessors spell the type as UOrderDetails.orderBody so the reader sees it is the class.
     */
    private List<orderBody> orderBody;
    /**
     * Unlike the other lists, this one is filled lazily by getPayTypeList, so it may still be null
     * when read directly from inside the class.
     */
    private List<UPayType> payTypeList;
    /**
     * These three lists are public and have no accessors, so callers assign and read them
     * directly, and each stays null until something assigns it.
     */
    public List<WorkFlowList> workflowList;
    /**
     * OrderSettlement is static, so its elements can be built with new
     * UOrderDetails.OrderSettlement() without an outer instance.
     */
    public List<OrderSettlement> orderSettlement;
    /**
     * ActionList is an inner class, so each element holds a hidden reference to the UOrderDetails
     * that created it.
     */
    public List<ActionList> actionList;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public void setOrderHeader(OrderHeader orderHeader) {
        this.orderHeader = orderHeader;
    }

    /**
     * Returns the stored list itself, or null if never set; there is no lazy creation here, unlike
     * getPayTypeList.
     */
    public List<String> getDataList() {
        return dataList;
    }

    /**
     * Stores the given reference, not a copy, so later changes the caller makes to that list show
     * through getDataList.
     */
    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    public List<UOrderDetails.orderBody> getOrderBody() {
        return orderBody;
    }

    public void setOrderBody(List<UOrderDetails.orderBody> orderBody) {
        this.orderBody = orderBody;
    }

    /**
     * Never returns null: when no list is set it stores a new empty ArrayList and returns that
     * same object, so items a caller adds to it stay in this order. After setPayTypeList(null),
     * the next read creates a fresh empty list again.
     */
    public List<UPayType> getPayTypeList() {
        if(this.payTypeList==null){
            this.payTypeList = new ArrayList<UPayType>();
        }
        return payTypeList;

    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getPayTypeList; passing
     * null only defers creation to the next get.
     */
    public void setPayTypeList(List<UPayType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * One action entry made of a title and an action string; both are public and null until
     * assigned.
     */
    public class ActionList{

        public String title;
        public String action;
    }

    /**
     * A name/value pair for one settlement row; both are strings kept as given, with no parsing of
     * the value.
     */
    public static class OrderSettlement{

        public String name;
        public String value;
    }

    /**
     * One workflow step. status is an int and reads 0 when never set, so an unset step cannot be
     * told apart from one explicitly set to 0.
     */
    public class WorkFlowList{

        public String id;
        public String time;
        /**
         * The only field here written in snake_case; the others are single words.
         */
        public String node_name;
        public int status;
        public String remark;
    }

    /**
     * One line item of the order. price, cost, amount and total are all strings, and nothing here
     * computes total from price and amount or checks that they agree.
     */
    public class orderBody{

        /**
         * id is an int and reads 0 when unset, while order_id, product_id and product_sku_id are
         * strings and read null.
         */
        private int id;
        private String order_id;
        private String product_id;
        private String product_sku_id;
        private String img;
        private String product_name;
        private String product_sku_attr;
        private String price;
        private String cost;
        private String amount;
        private String total;
        private String mass_packing;
        /**
         * Mass and individual packing are stored independently; neither is derived from the other
         * or from amount.
         */
        private String individual_packing;
        /**
         * The activity values are strings kept as given; nothing here interprets is_active or
         * applies active_discount to price.
         */
        private String is_active;
        private String active_condition;
        private String active_discount;
        /**
         * Both activity lists use activity_gift as their element type, so activity_discount holds
         * activity_gift objects, not instances of the empty activity_discount class.
         */
        private List<activity_gift> activity_gift;
        private List<activity_gift> activity_discount;
        /**
         * An int that defaults to 0, so an item with no activity count and one with an explicit 0
         * look the same.
         */
        private int active_num;

        /**
         * The repertory_sum accessors come before the field they use; declaration order inside a
         * class has no effect in Java.
         */
        public String getRepertory_sum() {
            return repertory_sum;
        }

        public void setRepertory_sum(String repertory_sum) {
            this.repertory_sum = repertory_sum;
        }

        private String repertory_sum;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_sku_id() {
            return product_sku_id;
        }

        public void setProduct_sku_id(String product_sku_id) {
            this.product_sku_id = product_sku_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_sku_attr() {
            return product_sku_attr;
        }

        public void setProduct_sku_attr(String product_sku_attr) {
            this.product_sku_attr = product_sku_attr;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMass_packing() {
            return mass_packing;
        }

        public void setMass_packing(String mass_packing) {
            this.mass_packing = mass_packing;
        }

        public String getIndividual_packing() {
            return individual_packing;
        }

        public void setIndividual_packing(String individual_packing) {
            this.individual_packing = individual_packing;
        }

        public String getIs_active() {
            return is_active;
        }

        public void setIs_active(String is_active) {
            this.is_active = is_active;
        }

        public String getActive_condition() {
            return active_condition;
        }

        public void setActive_condition(String active_condition) {
            this.active_condition = active_condition;
        }

        public String getActive_discount() {
            return active_discount;
        }

        public void setActive_discount(String active_discount) {
            this.active_discount = active_discount;
        }

        /**
         * Both activity getters return the stored list or null; callers iterating them must check
         * for null first.
         */
        public List<UOrderDetails.activity_gift> getActivity_gift() { return activity_gift; }

        public void setActivity_gift(List<UOrderDetails.activity_gift> activity_gift) { this.activity_gift = activity_gift; }

        public List<UOrderDetails.activity_gift> getActivity_discount() { return activity_discount; }

        public void setActivity_discount(List<UOrderDetails.activity_gift> activity_discount) { this.activity_discount = activity_discount; }

        /**
         * Reads 0 when never set, since the field is a primitive int.
         */
        public int getActive_num() {
            return active_num;
        }

        public void setActive_num(int active_num) {
            this.active_num = active_num;
        }
    }

    /**
     * One promotion record, used by both activity lists of a line item. condition, channel_type,
     * product_type, id, status, is_del and type are ints that read 0 when unset; discount, unit,
     * rewards and all times are strings kept exactly as given.
     */
    public class activity_gift{
        public String title;
        public String discount;
        public String unit;
        public int condition;
        public String rewards;
        public int channel_type;
        public int product_type;
        public int id;
        public String start_time;
        public String end_time;
        public String enterprise_id;
        public String update_time;
        public String edit_time;
        public int status;
        public int is_del;
        public int type;
        public String create_time;
    }
    public class activity_discount{

    }
    /**
     * Order-level summary. Status, delivery status and pay status each come as a raw value plus a
     * separate display string; the two halves are set independently, so changing one never updates
     * its partner.
     */
    public class OrderHeader{

        private String id;
        private String enterprise_id;
        private String status;
        private String status_string;
        private String delivery_status;
        private String delivery_status_string;
        private String pay_status;
        private String pay_class_code;
        /**
         * The money fields here (price, refund_price, discount, active_discount, need_pay_price,
         * coupon, delivery_charge) are all strings, and none is computed from another in this
         * class; need_pay_price is stored, not derived from price and discount.
         */
        private String price;
        private String customer_name;
        private String customer_company;
        private String customer_tel;
        private String contact;
        private String tel;
        private String account;
        /**
         * Delivery location is kept as id/name pairs for province, city and area, plus a free
         * delivery_address string; nothing links a name to its id.
         */
        private String delivery_province_id;
        private String delivery_province_name;
        private String delivery_city_id;
        private String delivery_city_name;
        private String delivery_area_id;
        private String delivery_area_name;
        /**
         * Time fields such as delivery_time, update_time, pay_datetime and insert_time are plain
         * strings with no format checked here.
         */
        private String delivery_time;
        private String remark;
        private String update_time;
        private String enterprise_customer_id;
        private String ordercode;
        private String delivery_address;
        private String refund_price;
        private String discount;
        private String pay_datetime;
        private String bank_number;
        private String bank_name;
        private String pay_message;
        private String type;
        private String insert_time;
        private String channel_name;
        private String enterprise_channel_id;
        /**
         * The only int among the header's values; it reads 0 when unset, while every string field
         * reads null.
         */
        private int is_pay_type;
        private String pay_status_string;
        private String pay_class_type;
        public String getPay_class_type() {
            return pay_class_type;
        }

        public void setPay_class_type(String pay_class_type) {
            this.pay_class_type = pay_class_type;
        }


        /**
         * active_discount, need_pay_price, coupon and delivery_charge are each declared next to
         * their accessors rather than with the other fields; placement does not change behaviour.
         */
        public String getActive_discount() {
            return active_discount;
        }

        public void setActive_discount(String active_discount) {
            this.active_discount = active_discount;
        }

        private String active_discount;
        private String need_pay_price;

        public String getNeed_pay_price() {
            return need_pay_price;
        }

        public void setNeed_pay_price(String need_pay_price) {
            this.need_pay_price = need_pay_price;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        private String coupon;


        public String getDelivery_charge() {
            return delivery_charge;
        }

        public void setDelivery_charge(String delivery_charge) {
            this.delivery_charge = delivery_charge;
        }

        private String delivery_charge;



        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterprise_id() {
            return enterprise_id;
        }

        public void setEnterprise_id(String enterprise_id) {
            this.enterprise_id = enterprise_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_string() {
            return status_string;
        }

        public void setStatus_string(String status_string) {
            this.status_string = status_string;
        }

        public String getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }

        public String getDelivery_status_string() {
            return delivery_status_string;
        }

        public void setDelivery_status_string(String delivery_status_string) {
            this.delivery_status_string = delivery_status_string;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_class_code() {
            return pay_class_code;
        }

        public void setPay_class_code(String pay_class_code) {
            this.pay_class_code = pay_class_code;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCustomer_company() {
            return customer_company;
        }

        public void setCustomer_company(String customer_company) {
            this.customer_company = customer_company;
        }

        public String getCustomer_tel() {
            return customer_tel;
        }

        public void setCustomer_tel(String customer_tel) {
            this.customer_tel = customer_tel;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getDelivery_province_id() {
            return delivery_province_id;
        }

        public void setDelivery_province_id(String delivery_province_id) {
            this.delivery_province_id = delivery_province_id;
        }

        public String getDelivery_province_name() {
            return delivery_province_name;
        }

        public void setDelivery_province_name(String delivery_province_name) {
            this.delivery_province_name = delivery_province_name;
        }

        public String getDelivery_city_id() {
            return delivery_city_id;
        }

        public void setDelivery_city_id(String delivery_city_id) {
            this.delivery_city_id = delivery_city_id;
        }

        public String getDelivery_city_name() {
            return delivery_city_name;
        }

        public void setDelivery_city_name(String delivery_city_name) {
            this.delivery_city_name = delivery_city_name;
        }

        public String getDelivery_area_id() {
            return delivery_area_id;
        }

        public void setDelivery_area_id(String delivery_area_id) {
            this.delivery_area_id = delivery_area_id;
        }

        public String getDelivery_area_name() {
            return delivery_area_name;
        }

        public void setDelivery_area_name(String delivery_area_name) {
            this.delivery_area_name = delivery_area_name;
        }

        public String getDelivery_time() {
            return delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getEnterprise_customer_id() {
            return enterprise_customer_id;
        }

        public void setEnterprise_customer_id(String enterprise_customer_id) {
            this.enterprise_customer_id = enterprise_customer_id;
        }

        public String getOrdercode() {
            return ordercode;
        }

        public void setOrdercode(String ordercode) {
            this.ordercode = ordercode;
        }

        public String getDelivery_address() {
            return delivery_address;
        }

        public void setDelivery_address(String delivery_address) {
            this.delivery_address = delivery_address;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public void setRefund_price(String refund_price) {
            this.refund_price = refund_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPay_datetime() {
            return pay_datetime;
        }

        public void setPay_datetime(String pay_datetime) {
            this.pay_datetime = pay_datetime;
        }

        public String getBank_number() {
            return bank_number;
        }

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getPay_message() {
            return pay_message;
        }

        public void setPay_message(String pay_message) {
            this.pay_message = pay_message;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getEnterprise_channel_id() {
            return enterprise_channel_id;
        }

        public void setEnterprise_channel_id(String enterprise_channel_id) {
            this.enterprise_channel_id = enterprise_channel_id;
        }

        /**
         * Returns the primitive flag, so callers get 0 rather than null when it was never set.
         */
        public int getIs_pay_type() {
            return is_pay_type;
        }

        public void setIs_pay_type(int is_pay_type) {
            this.is_pay_type = is_pay_type;
        }

        public String getPay_status_string() {
            return pay_status_string;
        }

        public void setPay_status_string(String pay_status_string) {
            this.pay_status_string = pay_status_string;
        }
    }

    /**
     * User profile attached to the order. As a static nested class it can be created on its own;
     * its int fields status, passwordexpired and loginsstatus default to 0, and every string field
     * defaults to null.
     */
    public static class UserInfo{

        private String id;
        private String samAccountName;
        private String account;
        private String displayName;
        private int status;
        private String remark;
        private String inseruser;
        private String inserttime;
        private String company;
        private String job_number;
        private String customer_id;
        private int passwordexpired;
        private String created;
        /**
         * UserPrincipalName and AD_ID keep capitalised field names, and their accessors follow
         * them as getUserPrincipalName and getAD_ID.
         */
        private String UserPrincipalName;
        private String startdate;
        private String accountexpires;
        private String description;
        private String com;
        private String phone;
        private String tel;
        /**
         * contact has getContact but no setContact in this class, so through the accessors it can
         * only be read.
         */
        private String contact;
        private String fax;
        private String homepage;
        private String department;
        private String workCity;
        private String title;
        private String rolegroup;
        private String mail;
        private String manager;
        private String physicalDeliveryOfficeName;
        private String corporationname;
        private String corporationidentifier;
        private String localappname;
        private String localappid;
        private String AD_ID;
        private String type;
        private int loginsstatus;
        private String parent_customer_id;
        private String group_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSamAccountName() {
            return samAccountName;
        }

        public void setSamAccountName(String samAccountName) {
            this.samAccountName = samAccountName;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getInseruser() {
            return inseruser;
        }

        public void setInseruser(String inseruser) {
            this.inseruser = inseruser;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getJob_number() {
            return job_number;
        }

        public void setJob_number(String job_number) {
            this.job_number = job_number;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        /**
         * Returns an int flag; no meaning for its values is fixed here.
         */
        public int getPasswordexpired() {
            return passwordexpired;
        }

        public void setPasswordexpired(int passwordexpired) {
            this.passwordexpired = passwordexpired;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getUserPrincipalName() {
            return UserPrincipalName;
        }

        public void setUserPrincipalName(String UserPrincipalName) {
            this.UserPrincipalName = UserPrincipalName;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getAccountexpires() {
            return accountexpires;
        }

        public void setAccountexpires(String accountexpires) {
            this.accountexpires = accountexpires;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCom() {
            return com;
        }

        public void setCom(String com) {
            this.com = com;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTel() {
            return tel;
        }

        /**
         * Sits between getTel and setTel and reads contact, which no setter here assigns.
         */
        public String getContact() {
            return contact;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public String getHomepage() {
            return homepage;
        }

        public void setHomepage(String homepage) {
            this.homepage = homepage;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getWorkCity() {
            return workCity;
        }

        public void setWorkCity(String workCity) {
            this.workCity = workCity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRolegroup() {
            return rolegroup;
        }

        public void setRolegroup(String rolegroup) {
            this.rolegroup = rolegroup;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getPhysicalDeliveryOfficeName() {
            return physicalDeliveryOfficeName;
        }

        public void setPhysicalDeliveryOfficeName(String physicalDeliveryOfficeName) {
            this.physicalDeliveryOfficeName = physicalDeliveryOfficeName;
        }

        public String getCorporationname() {
            return corporationname;
        }

        public void setCorporationname(String corporationname) {
            this.corporationname = corporationname;
        }

        public String getCorporationidentifier() {
            return corporationidentifier;
        }

        public void setCorporationidentifier(String corporationidentifier) {
            this.corporationidentifier = corporationidentifier;
        }

        public String getLocalappname() {
            return localappname;
        }

        public void setLocalappname(String localappname) {
            this.localappname = localappname;
        }

        public String getLocalappid() {
            return localappid;
        }

        public void setLocalappid(String localappid) {
            this.localappid = localappid;
        }

        public String getAD_ID() {
            return AD_ID;
        }

        public void setAD_ID(String AD_ID) {
            this.AD_ID = AD_ID;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Reads 0 when never set, like the other int fields of UserInfo.
         */
        public int getLoginsstatus() {
            return loginsstatus;
        }

        public void setLoginsstatus(int loginsstatus) {
            this.loginsstatus = loginsstatus;
        }

        public String getParent_customer_id() {
            return parent_customer_id;
        }

        public void setParent_customer_id(String parent_customer_id) {
            this.parent_customer_id = parent_customer_id;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
