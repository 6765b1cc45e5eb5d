/*
 * Request bean adding hardware details to the app and device fields inherited from
 * BaseRequestBean: CPU name, core count and frequency, RAM, screen size and resolution, and front
 * camera size. All values are read once at construction, turned into strings, and exposed only
 * through getters.
 */
package com.zenvevio.course.am.base;

import com.cyvozo.lib.basic.utils.CameraUtils;
import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

/**
 * 黑名单接口  基类
 **/
public class BaseBlackBean extends BaseRequestBean {
    /**
     * CPU信息：名称
     */
    private final String cpuName = StringUtils.isBlank(PackageUtils.getCpuName()) ? "" : PackageUtils.getCpuName();
    /**
     * CPU信息：核心数
     */
    private final String coresNumber = PackageUtils.getNumCores() + "";
    /**
     * CPU信息：频率
     */
    private final String cpuHZ = StringUtils.isBlank(PackageUtils.getCpuHZ()) ? "" : PackageUtils.getCpuHZ();
    /**
     * RAM容量
     */
    private final String ram = PackageUtils.getTotalRAM() + "";
    /**
     * 屏幕尺寸
     */
    private final String phoneSize = ScreenUtils.getScreenInch();
    /**
     * 屏幕分辨率
     */
    private final String resolution = ScreenUtils.getScreenPx() + "";
    /**
     * 摄像头像素
     */
    private final String cameraPixel = CameraUtils.getFontCameraSize() > 0 ? CameraUtils.getFontCameraSize() + "" : "";


    /**
     * Empty string when the reported CPU name is blank.
     */
    public String getCpuName() {
        return cpuName;
    }

    /**
     * Core count converted by string concatenation, so 8 cores gives "8".
     */
    public String getCoresNumber() {
        return coresNumber;
    }

    public String getCpuHZ() {
        return cpuHZ;
    }

    public String getRam() {
        return ram;
    }

    public String getPhoneSize() {
        return phoneSize;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Empty string when the front camera size is zero or negative, so 0 becomes "" rather than
     * "0".
     */
    public String getCameraPixel() {
        return cameraPixel;
    }
}
