package com.zenvevio.lib.signal.bean.find;

/**
 * Answer of the NetEase IM account request (accid and token); the app reads none of its fields.
 */
public class GetAccIdTokenBean {
}
