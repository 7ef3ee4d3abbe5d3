/*
 * Carries a message list response in public fields: a success flag, an error code and message, and
 * a CallInfo block holding a total and a list of MssContent entries, all as Strings.
 */
package com.garradex.bean;

import java.util.List;

public class MmsContentListBean {

    public String Success;

    public String ErrorCode;
    public String ErrorMsg;
    public TotalMss CallInfo;

    public class TotalMss{
        public String total;
        public List<MssContent> lists;
    }

    public class MssContent{
        public String id;
        public String title;
        public String content; // 内容
        public String order_id; // 订单号
        public String message_type; // 消息类型
        public String status;
        public String insert_time; // 时间
        public String order_type; // 订单类型
    }
}
