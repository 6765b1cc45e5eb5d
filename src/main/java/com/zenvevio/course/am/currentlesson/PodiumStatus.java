/*
 * Holds podium state constants: int codes for up and down, and string tags for who is on the
 * podium, plus two tags for being taken down by a reset or a disconnect.
 */
package com.zenvevio.course.am.currentlesson;

public class PodiumStatus {
    public static final int PODIUM_UP=1;
    public static final int PODIUM_DOWN=2;


    public static final String UP="UP_PODIUM";//全部上台
    public static final String DOWN="DOWN_PODIUM";//都不在台上
    public static final String ALL_UP="ALL";//全部上台
    public static final String STU_UP="STU";//学生上
    public static final String TEA_UP="TEA";//老师上台

    public static final String RESET="ON_RESTING_DOWN_PODIUM";//重置（下台）
    public static final String DISCONNECT="ON_DISCONNECT_DOWN_PODIUM";//断线（下台）
}
