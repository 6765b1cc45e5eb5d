/*
 * An empty type with no fields or methods, so an instance carries only its class identity.
 */
package com.zenvevio.course.am.homepage.bean;

public class OpenCustomerPageBean {
}
