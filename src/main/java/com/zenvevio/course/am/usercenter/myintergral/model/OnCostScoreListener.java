/*
 * Callback with only a failure path, which receives a message string.
 */
package com.zenvevio.course.am.usercenter.myintergral.model;

public interface OnCostScoreListener {
    void OnFail(String msg);
}
