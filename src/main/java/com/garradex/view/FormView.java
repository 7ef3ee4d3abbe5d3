/*
 * Form page contract: getters return entered contact, address and note fields as strings, setters
 * prefill contact and address, and the rest clear, show errors, reset, submit or save.
 */
package com.garradex.view;

/**
 * 填写表单页面的View接口
 */
public interface FormView {
    String getContactName();
    String getContactPhone();
    String getAddressDetail();
    String getRemark();
    String getCity();
    String getDistrict();
    String getZipCode();
    String getDetail();
    void setContactName(String contactName);
    void setContactPhone(String contactPhone);
    void setAddress(String addressDetail);
    void clearForm();
    void showFormErrors();
    void resetForm();
    void submitForm();
    void saveDraft();
}
