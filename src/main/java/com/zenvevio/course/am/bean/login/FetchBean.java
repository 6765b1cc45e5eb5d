package com.zenvevio.course.am.bean.login;

/**
 * Data of the socket ping answer (ConstantsNetInterfaceMobile.SOCKET_PING); callers only time the
 * request and read no field.
 */
public class FetchBean {
}
