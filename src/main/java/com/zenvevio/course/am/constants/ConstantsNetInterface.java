/*
 * Selects the server environment: init takes one of the four HOST_ codes and points the app API
 * and H5 addresses, the ConstantsNetInterfaceMobile prefix, the ZML player base in AppConstants
 * and the HeaderParams environment tag at matching servers. It needs to run before
 * AppConstants.commonH5Params first builds its cached query, because that query reads
 * HeaderParams.mEnv once and keeps it.
 */
package com.zenvevio.course.am.constants;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.lib.core.okhttp.interceptors.HeaderParams;

public class ConstantsNetInterface {

    public static final int HOST_RELEASE = 1;//线上环境

    public static final int HOST_UAT = 2;//预发布环境

    public static final int HOST_DEBUG = 3;//测试1环境

    public static final int HOST_DEBUG_2 = 4;//测试2环境

    /**
     * 0 until init runs, which matches none of the HOST_ codes.
     */
    public static int HOST_NOW;

    /**
     * xueqing_h5地址
     */
    public static String XUEQING_H5_URL = "";
    /**
     * appAPI
     */
    public static String ZENVEVIO_APP_URL = "";

    /**
     * A code outside 1 to 4 only updates HOST_NOW; the addresses keep their earlier values, which
     * on first use are empty strings and a null baseZml. In each case the prefix selector passed
     * on equals the host code.
     */
    public static void init(int host) {
        HOST_NOW = host;

        switch (host) {
            case HOST_RELEASE:
                XUEQING_H5_URL = "http://www.tutorbrand.example";
                ZENVEVIO_APP_URL = "https://appapi.tutorsite.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(1);
                AppConstants.setBaseZml(AppConstants.ZML_RELEASE);
                HeaderParams.mEnv = "";
                break;
            case HOST_UAT:
                XUEQING_H5_URL = "http://v2-test.axissite.example";
                ZENVEVIO_APP_URL = "http://app.uat.opsnet.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(2);
                AppConstants.setBaseZml(AppConstants.ZML_UAT);
                HeaderParams.mEnv = "";
                break;
            case HOST_DEBUG:
                XUEQING_H5_URL = "http://v2-test.axissite.example";
                ZENVEVIO_APP_URL = "http://appapi-test.tutorsite.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(3);
                AppConstants.setBaseZml(AppConstants.ZML_TEST);
                // Only test 1 reads its env tag from preferences, defaulting to test1 when nothing
                // was saved under ENVIRONMENT_TEST.
                HeaderParams.mEnv = PreferencesUtils.getString(AppConstants.ENVIRONMENT_TEST,"test1");
                break;
            case HOST_DEBUG_2:
                XUEQING_H5_URL = "http://v2-test.axissite.example";
                ZENVEVIO_APP_URL = "http://appapi-test2.tutorsite.example/";
                ConstantsNetInterfaceMobile.setNetInterfacePrefix(4);
                AppConstants.setBaseZml(AppConstants.ZML_TEST);
                HeaderParams.mEnv = "test2";
                break;
        }

    }
}
