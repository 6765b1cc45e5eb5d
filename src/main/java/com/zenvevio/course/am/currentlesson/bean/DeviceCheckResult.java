/*
 * Holds device-check results for audio, video and network as strings. Each of the three setters
 * clears the skip flag, stores its value and then writes the whole object as JSON under the
 * "device_test_result" preference key.
 */
package com.zenvevio.course.am.currentlesson.bean;

import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.GsonUtil;
import com.cyvozo.lib.basic.utils.PreferencesUtils;

public class DeviceCheckResult {
    public String audio;
    public String video;
    public String network;
    public boolean skip;//是否跳过设备检测

    public DeviceCheckResult() {
        this.audio = "";
        this.video = "";
        this.network = "";
        // Starts as skipped; any setter clears this flag, so skip stays true only until one result
        // is recorded.
        this.skip = true;
    }

    public void setAudio(String audio) {
        this.skip = false;
        this.audio = audio;
        // The whole bean is serialized, so the stored JSON always carries all three results and
        // the current skip flag, not just the field that changed.
        String strResult = GsonUtil.beanToString(this);
        LogUtils.d("DeviceCheckResult","setAudio: " + strResult);
        PreferencesUtils.putString("device_test_result", strResult);
    }

    public void setVideo(String video) {
        this.skip = false;
        this.video = video;
        String strResult = GsonUtil.beanToString(this);
        LogUtils.d("DeviceCheckResult","setAudio: " + strResult);
        PreferencesUtils.putString("device_test_result", strResult);
    }

    public void setNetwork(String network) {
        this.skip = false;
        this.network = network;
        String strResult = GsonUtil.beanToString(this);
        LogUtils.d("DeviceCheckResult","setAudio: " + strResult);
        PreferencesUtils.putString("device_test_result", strResult);
    }
}
