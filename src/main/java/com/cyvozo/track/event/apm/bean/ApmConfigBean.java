/*
 * Carries the APM settings under the JSON keys apm_enable, sample_rate, ping_url, ping_sample_rate
 * and stag_urls, and Gson fills each field from its annotated key. No logic lives here: callers
 * read the values through the getters.
 */
package com.cyvozo.track.event.apm.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApmConfigBean {
    /**
     * Kept as an int to match the JSON number; the code here gives no meaning to particular
     * values.
     */
    @SerializedName("apm_enable")
    private int apmEnable;
    @SerializedName("sample_rate")
    private int sampleRate;
    @SerializedName("ping_url")
    private String pingUrl;
    @SerializedName("ping_sample_rate")
    private int pingSampleRate;
    /**
     * Gson leaves this null when stag_urls is absent, so callers must handle null as well as an
     * empty list.
     */
    @SerializedName("stag_urls")
    private List<String> stagUrls;

    public int getApmEnable() {
        return apmEnable;
    }

    public void setApmEnable(int apmEnable) {
        this.apmEnable = apmEnable;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public int getPingSampleRate() {
        return pingSampleRate;
    }

    public void setPingSampleRate(int pingSampleRate) {
        this.pingSampleRate = pingSampleRate;
    }

    public List<String> getStagUrls() {
        return stagUrls;
    }

    public void setStagUrls(List<String> stagUrls) {
        this.stagUrls = stagUrls;
    }

    /**
     * Relies on List.toString for stagUrls, which prints "null" when the list was never set.
     */
    @Override
    public String toString() {
        return "ApmConfigBean{" +
                "apmEnable=" + apmEnable +
                ", sampleRate=" + sampleRate +
                ", pingUrl='" + pingUrl + '\'' +
                ", pingSampleRate=" + pingSampleRate +
                ", stagUrls=" + stagUrls +
                '}';
    }
}
