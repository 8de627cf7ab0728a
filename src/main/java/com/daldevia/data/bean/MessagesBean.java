/*
 * Exposes public fields with no accessors. In Message, isCheck is a primitive that defaults to
 * false, while read is a Boolean that stays null until set.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class MessagesBean extends BaseBean<MessagesBean> {

    public Integer total;
    public List<Message> messagelist;

    public class Message {
        public String title;
        public String subtitle;
        public String linkurl;
        public String time;
        public String content;
        public String messageId;
        public boolean isCheck;
        public Boolean read;
    }
}
