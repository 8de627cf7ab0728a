package com.daldevia.data.bean;

/**
 * Response envelope for message data. MineCollectActivity only declares a field of this type and
 * never reads it, so no data fields are defined beyond the BaseBean envelope.
 */
public class MessageDataBean extends BaseBean<MessageDataBean> {
}
