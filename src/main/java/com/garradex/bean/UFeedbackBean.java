/*
 * Holds a feedback list result: a success flag and an error code as strings, and a CallInfo that
 * wraps the list of Feedback records. Readers call getCallInfo() and then getFeedback_list(). Each
 * Feedback exposes its id, read and response markers, request text and time, phone and user fields
 * through getters and setters. Getters return null for any field never set.
 */
package com.garradex.bean;

import java.util.List;

public class UFeedbackBean {

    public String Success;
    public String ErrorCode;
    public CallInfo CallInfo;

    public CallInfo getCallInfo() {
        return CallInfo;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public String getSuccess() {
        return Success;
    }

    public void setCallInfo(CallInfo callInfo) {
        CallInfo = callInfo;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setSuccess(String success) {
        Success = success;
    }

    /**
     * Inner class, so building one needs a UFeedbackBean instance. Its list field is
     * package-private, so code outside this package must use the accessors.
     */
    public class CallInfo {
        List<Feedback> feedback_list;

        public List<Feedback> getFeedback_list() {
            return feedback_list;
        }

        public void setFeedback_list(List<Feedback> feedback_list) {
            this.feedback_list = feedback_list;
        }
    }

    /**
     * Static nested, unlike CallInfo, so it can be created without an enclosing UFeedbackBean. All
     * its fields are package-private and are reached through the accessors below.
     */
    public static class Feedback {
        String id;
        /**
         * The read and response markers are strings, so callers compare their text.
         */
        String is_read;
        String is_response;
        String request;
        String tel;
        String user;
        String user_name;
        String request_time;

        public String getId() {
            return id;
        }

        public String getIs_read() {
            return is_read;
        }

        public String getIs_response() {
            return is_response;
        }

        public String getRequest() {
            return request;
        }

        public String getRequest_time() {
            return request_time;
        }

        public String getTel() {
            return tel;
        }

        public String getUser() {
            return user;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public void setIs_response(String is_response) {
            this.is_response = is_response;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public void setRequest_time(String request_time) {
            this.request_time = request_time;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
