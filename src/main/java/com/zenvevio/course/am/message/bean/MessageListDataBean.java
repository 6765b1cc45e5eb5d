/*
 * Holds the page number, the page count and the message rows of that page.
 */
package com.zenvevio.course.am.message.bean;

import java.util.List;

/**
 * One page of a conversation's messages.
 */
public class MessageListDataBean {
    public int pageNo;
    public int pageCount;
    public List<MessageListDataListBean> list;
}
