/*
 * Permission name strings kept as constants so code can refer to them without literals.
 */
package com.zenvevio.course.am;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.zenvevio.course.am.permission.MIPUSH_RECEIVE";
        public static final String RECEIVE_MSG = "com.zenvevio.lib.wangyiyun.permission.RECEIVE_MSG";
    }
}
