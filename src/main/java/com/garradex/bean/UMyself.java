/*
 * Holds a result whose CallInfo carries four string markers for new feedback, messages, style and
 * version. Only CallInfo has accessors. ErrorCode, ErrorMsg and Success are package-private with
 * none, so only code in this package can read them.
 */
package com.garradex.bean;

public class UMyself {

    String ErrorCode;
    String ErrorMsg;

    public CallInfo getCallInfo() {
        return CallInfo;
    }

    public void setCallInfo(CallInfo callInfo) {
        CallInfo = callInfo;
    }
    /**
     * Declared after its accessors, which Java allows. The field and its type share the name
     * CallInfo.
     */
    CallInfo CallInfo;

    String Success;

    public class CallInfo {
        String new_feedback;
        String new_message;
        String new_style;
        String new_version;

        public String getNew_feedback() {
            return new_feedback;
        }

        public String getNew_message() {
            return new_message;
        }

        public String getNew_style() {
            return new_style;
        }

        public String getNew_version() {
            return new_version;
        }

        public void setNew_feedback(String new_feedback) {
            this.new_feedback = new_feedback;
        }

        public void setNew_message(String new_message) {
            this.new_message = new_message;
        }

        public void setNew_style(String new_style) {
            this.new_style = new_style;
        }

        public void setNew_version(String new_version) {
            this.new_version = new_version;
        }
    }
}
