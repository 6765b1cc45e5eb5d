/*
 * Chooses the base URL for network calls: isDebug always returns false, so getNetInterfacePrefix
 * always yields the release prefix, and one string constant sits beside it for callers.
 */
package com.zenvevio.lib.common.constants;

public class ConstantsNetInterfaceOpenClass {

    public static final String CLASS_NAME_MATCHING_DATA_GET = "classnameMatchingDataGet";

    private final static String RELEASE_PREFIX = "http://open-admin.learning.example/app/";//正式环境
    private final static String DEBUG_PREFIX = "http://open-admin-test.learning.example/api/";//测试环境


    public static String getNetInterfacePrefix() {
        return isDebug() ? DEBUG_PREFIX:RELEASE_PREFIX;
    }

    public static boolean isDebug() {
        return false;
    }

}
