/*
 * Picks the class service's base address to match the environment the mobile constants are set to.
 */
package com.zenvevio.lib.common.constants;

/**
 * 课堂服务接口地址常量, in the environment that ConstantsNetInterfaceMobile has chosen.
 */
public class ConstantsNetInterfaceChat {

    public static final String RELEASE_PREFIX = "https://chat.learnapp.example/";
    public static final String DEBUG_PREFIX = "http://chat-test.learnapp.example/";

    public static boolean isDebug() {
        // Any mobile prefix other than its release one selects the debug address.
        return !ConstantsNetInterfaceMobile.RELEASE_PREFIX.equals(ConstantsNetInterfaceMobile.getNetInterfacePrefix());
    }

    public static String getNetInterfacePrefix() {
        return isDebug() ? DEBUG_PREFIX : RELEASE_PREFIX;
    }
}
