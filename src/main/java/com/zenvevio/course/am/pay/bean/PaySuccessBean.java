/*
 * Declares an empty class carrying no fields or methods of its own.
 */
package com.zenvevio.course.am.pay.bean;

public class PaySuccessBean {
}
