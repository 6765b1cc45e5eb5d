/*
 * Base request bean whose final fields capture values at construction: app version name and code,
 * push registration id, platform and API version constants, and the device manufacturer, model and
 * system version. Subclasses such as BaseBlackBean add their own fields; getters expose all values
 * read-only.
 */
package com.zenvevio.course.am.base;

import com.umeng.message.PushAgent;
import com.cyvozo.lib.basic.utils.DeviceUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.Utils;
import com.zenvevio.course.am.constants.AppConstants;

/**
 * Each new instance reads every value again, so the push registration id is whatever the push
 * agent reports when the bean is built.
 */
public class BaseRequestBean {
    /**
     * App版本号
     */
    private final String version = PackageUtils.getAppVersionName(Utils.getContext());
    /**
     * App版本号 code
     */
    private final int version_code = PackageUtils.getAppVersionCode(Utils.getContext());
    /**
     * 推送消息Token
     */
    private final String device_token = PushAgent.getInstance(Utils.getContext()).getRegistrationId();
    /**
     * 平台号
     */
    private final String platform = AppConstants.PLATFORM;
    /**
     * Api 版本
     */
    private final String Api_Version = AppConstants.API_VERSION;
    /**
     * 手机品牌：如Huawei、OPPO
     */
    private final String brand = DeviceUtils.getManufacturer();
    /**
     * 手机型号:如Redmi_Note_3
     */
    private final String deviceInfo = DeviceUtils.getModel();
    /**
     * 手机系统版本：如Android 6.0.1
     */
    private final String deviceVersion = DeviceUtils.getSDKVersionName();


    public String getVersion() {
        return version;
    }

    /**
     * The only numeric value here; all other getters return strings.
     */
    public int getVersion_code() {
        return version_code;
    }

    public String getDevice_token() {
        return device_token;
    }

    public String getPlatform() {
        return platform;
    }

    public String getApi_Version() {
        return Api_Version;
    }

    public String getBrand() {
        return brand;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }
}
