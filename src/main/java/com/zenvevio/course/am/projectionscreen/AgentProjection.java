/*
 * Holds string constants whose values equal their names. The trailing comments group them into
 * course-detail and home-page projection events for tapping, searching, connecting and
 * reconnecting, with Y and N marking success and failure.
 */
package com.zenvevio.course.am.projectionscreen;

public class AgentProjection {


    public static final String click_class_TVtouping = "click_class_TVtouping"; // 课程详情-点击图标
    public static final String click_class_TVtouping_refresh = "click_class_TVtouping_refresh"; // 课程详情-点击刷新
    public static final String click_class_TVtouping_search = "click_class_TVtouping_search"; // 课程详情-点击搜索其他设备
    public static final String click_class_TVtouping_search_success_djlj = "click_class_TVtouping_search_success_djlj"; // 课程详情-点击立即连接其他屏幕
    public static final String click_class_TVtouping_search_success = "click_class_TVtouping_search_success"; // 课程详情-搜索到其他设备
    public static final String click_class_TVtouping_connect_Y = "click_class_TVtouping_connect_Y"; // 课程详情-连接成功
    public static final String click_class_TVtouping_connect_N = "click_class_TVtouping_connect_N"; // 课程详情-连接失败
    public static final String click_class_TVtouping_connect_again_Y = "click_class_TVtouping_connect_again_Y"; // 课程详情-重新连接成功
    public static final String click_class_TVtouping_connect_again_N = "click_class_TVtouping_connect_again_N"; // 课程详情-重新连接失败


    /**
     * The home-page group starts at the search-result step and has no counterparts to the first
     * three course-detail constants.
     */
    public static final String click_my_Tvtouping_search_success_djlj = "click_my_Tvtouping_search_success_djlj"; // 首页-点击立即连接其他屏幕
    public static final String click_my_Tvtouping_search_success = "click_my_Tvtouping_search_success"; // 首页-搜索到其他设备
    /**
     * The capital T appears in both the name and the value, so any code matching this event by
     * string must use that exact case.
     */
    public static final String click_my_Tvtouping_connecT_Y = "click_my_Tvtouping_connecT_Y"; // 首页-连接成功
    public static final String click_my_Tvtouping_connect_N = "click_my_Tvtouping_connect_N"; // 首页-连接失败
    public static final String click_my_Tvtouping_connect_again_Y = "click_my_Tvtouping_connect_again_Y"; // 首页-重新连接成功
    public static final String click_my_Tvtouping_connect_again_N = "click_my_Tvtouping_connect_again_N"; // 首页-重新连接失败






}
