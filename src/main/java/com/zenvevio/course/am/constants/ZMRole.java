/*
 * Holds the role strings used to tag a user, plus small checks that test a role or position name
 * against them. Each check returns false for a null or empty input before comparing.
 */
package com.zenvevio.course.am.constants;

import com.cyvozo.lib.basic.utils.StringUtils;

public class ZMRole {


    public static String STUDENT = "student";

    public static String TEACHER = "teacher";

    public static String WATCHER = "watcher";

    public static String SELLER = "seller";

    /**
     * 是否是老师
     */
    public static boolean isTeacher(String role) {
        if (StringUtils.isEmpty(role)) {
            return false;
        }
        return TEACHER.equals(role);
    }

    /**
     * 是否是旁听生
     */
    public static boolean isWatcher(String role) {
        if (StringUtils.isEmpty(role)) {
            return false;
        }
        return WATCHER.equals(role);
    }

    /**
     * 是否是销售
     */
    public static boolean isSeller(String role) {
        if (StringUtils.isEmpty(role)) {
            return false;
        }
        return SELLER.equals(role);
    }

    /**
     * 是否是技术支持老师
     */
    public static boolean isTechnicalSupport(String positionName) {
        if (StringUtils.isEmpty(positionName)) {
            return false;
        }
        // This is a substring test, not equality: any position name that contains the fixed phrase
        // anywhere counts, even with other text around it.
        if(!positionName.contains("技术支持")){
            return false;
        }
        return true;
    }
}
