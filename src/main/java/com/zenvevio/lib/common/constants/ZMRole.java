/*
 * Holds role name strings and static checks that compare a user role string against them. Each
 * check returns false for an empty role before comparing. The teacher, watcher and seller checks
 * use exact, case-sensitive equality with the matching field. The technical-support check only
 * looks for a Chinese substring anywhere in the role.
 */
package com.zenvevio.lib.common.constants;

import com.zenvevio.lib.core.utils.StringUtils;

/**
 * 用户角色判断
 */
public class ZMRole {

    //学生
    public static String STUDENT = "student";
    //老师
    public static String TEACHER = "teacher";
    //观察者
    public static String WATCHER = "watcher";

    //销售老师
    public static String SELLER = "seller";

    /**
     * 是否老师
     */

    public static boolean isTeacher(String userRole){
        if(StringUtils.isEmpty(userRole)){
            return false;
        }
        return TEACHER.equals(userRole);
    }

    /**
     * 是否观察者
     */

    public static boolean isWatcher(String userRole){
        if(StringUtils.isEmpty(userRole)){
            return false;
        }
        return WATCHER.equals(userRole);
    }

    /**
     * 是否销售老师
     */

    public static boolean isSeller(String userRole){
        if(StringUtils.isEmpty(userRole)){
            return false;
        }
        return SELLER.equals(userRole);

    }

    /**
     * 是否技术支持老师
     */
    public static boolean isTechnicalSupport(String userRole){
        if(StringUtils.isEmpty(userRole)){
            return false;
        }
        // This is a substring match, so any role text containing 技术支持, such as 技术支持老师, passes; no
        // role field holds this text.
        return userRole.contains("技术支持");
    }
}
