/*
 * Integer codes that GiftBean's animation fields take, a key name for a gift resource version, and
 * the ids of special gifts. Several groups reuse the value 1: left entry, Lottie framework, Bezier
 * exit and top-left position. A code therefore only has meaning together with the field it is
 * compared against.
 */
package com.cyvozo.portrait.classroom.gift;

public class GiftConstants {
    /** 进场动画方式 **/
    // 左侧划入
    public static final int ANIMATION_TYPE_ENTER_LEFT = 1;

    /** 动画框架 **/
    public static final int ANIMATION_TYPE_LOTTIE = 1;

    /** 退出动画方式 **/
    // 贝塞尔曲线
    public static final int ANIMATION_TYPE_EXIT_BEZIER = 1;
    // 向左划出
    public static final int ANIMATION_TYPE_EXIT_LEFT = 2;
    //按比例缩小
    public static final int ANIMATION_TYPE_EXIT_SCALE = 3;

    /**
     * 礼物动画的位置 （1：左上，2居中）
     */
    //左上
    public static final int ANIMATION_POSITION_LEFT_TOP = 1;
    //居中
    public static final int ANIMATION_POSITION_CENTER = 2;


    public static final String GIFT_RESOURCE_VERSION = "giftVersion";

    /**
     * 特殊礼物id
     */
    //正确数
    public static final int GIFT_ID_CORRECTS = 30000;
    //点赞
    public static final int GIFT_ID_PRAISE = 10001;
    //比心
    public static final int GIFT_ID_HEART = 10003;
    //送花
    public static final int GIFT_ID_FLOWERS = 10005;
    //biu
    public static final int GIFT_ID_BIU = 10002;
    //金笔
    public static final int GIFT_ID_GOLDEN_PEN = 10004;
    //超难
    public static final int GIFT_ID_HARD = 10006;
}
