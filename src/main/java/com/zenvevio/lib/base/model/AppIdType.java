/*
 * Holds six app id strings, one for each of kid, stu and parent on android and apad. Source
 * retention drops the annotation from compiled classes.
 */
package com.zenvevio.lib.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppIdType {
    String KID_ANDROID = "kid_android";
    String STU_ANDROID = "stu_android";
    String KID_APAD = "kid_apad";
    String STU_APAD = "stu_apad";
    String PARENT_ANDROID = "parent_android";
    String PARENT_APAD = "parent_apad";
}
