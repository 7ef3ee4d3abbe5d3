/*
 * Carries a success flag, an error code, an error message and a list of NoticeType entries, each
 * giving a name, a message type and an unread marker. Every value is a string held in a public
 * field with a plain getter and setter.
 */
package com.garradex.bean;

import java.util.List;

/**
 * @说明 消息界面
 */

public class TypeListBean {

    public String Success;
    public String ErrorCode;
    public String ErrorMsg;
    public List<NoticeType> CallInfo ;

    public List<NoticeType> getCallInfo() {
        return CallInfo;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public String getSuccess() {
        return Success;
    }

    public void setCallInfo(List<NoticeType> callInfo) {
        CallInfo = callInfo;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    /**
     * Inner (non-static) class, so code that creates one needs an enclosing TypeListBean instance,
     * as in outer.new NoticeType().
     */
    public class NoticeType {
        public String name;

        public String message_type;

        /**
         * Kept as a string, so callers compare its text rather than test a boolean.
         */
        public String have_unread;

        public String getHave_unread() {
            return have_unread;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getName() {
            return name;
        }

        public void setHave_unread(String have_unread) {
            this.have_unread = have_unread;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }


        public void setName(String name) {
            this.name = name;
        }


    }
}
