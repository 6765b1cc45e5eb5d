/*
 * Read-only holder of the remote log-back switch and user list. Having only getters, its fields
 * are filled by reflection or stay at 0 and null.
 */
package com.cyvozo.track.event.logan;

import java.util.List;

/**
 * Remote log-back switch: whether log-back is on (1) and the users whose logs are pulled.
 */
public class ZMApolloConfigBean {

    /**
     * 0 when the value is absent, which reads as off.
     */
    private int logBackEnable;
    private List<String> userIds;

    public int getLogBackEnable() {
        return logBackEnable;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    @Override
    public String toString() {
        return "ZMApolloConfigBean{logBackEnable=" + logBackEnable + ", userIds=" + userIds + "}";
    }
}
