/*
 * Holds the monitoring settings, made up of a code, a message and a data block with a master
 * switch and per-event thresholds. The threshold field names match the event keys that
 * LessonMonitorMemoryImpl counts, such as courseware_ppt_fail and bad_cpu. Getters are the only
 * way to read the nested values.
 */
package com.cyvozo.learn.helper.bean;

/**
 * 在线课堂 上课实时监控
 */
public class LessonMonitorBean{

    private String code;
    private String message;
    public LessonMonitor data;

    /**
     * The master switch comes with a set of network thresholds, and both are exposed only through
     * getters.
     */
    public static class LessonMonitor {
        private boolean masterSwitch;
        private Network network;

        public boolean isMasterSwitch() {
            return masterSwitch;
        }

        public Network getNetwork() {
            return network;
        }

        /**
         * Each int is the threshold for the event of the same name; any field that is never set
         * keeps the Java default of 0.
         */
        public static class Network {
            private int courseware_ppt_fail;
            private int socket_disconnect;
            private int bad_local_video;
            private int net_failed;
            private int bad_remote_video;
            private int bad_network;
            private int bad_cpu;
            private int remote_video_frozen;
            private int connect_lost;


            public int getPptFailThreshold() {
                return courseware_ppt_fail;
            }

            public int getSocketDisconnectThreshold() {
                return socket_disconnect;
            }

            public int getBadLocalVideoThreshold() {
                return bad_local_video;
            }

            public int getNetFailedThreshold() {
                return net_failed;
            }

            public int getBadRemoteVideoThreshold() {
                return bad_remote_video;
            }

            public int getBadNetworkThreshold() {
                return bad_network;
            }

            public int getBadCpuThreshold() {
                return bad_cpu;
            }

            public int getRemoteVideoFrozenThreshold() {
                return remote_video_frozen;
            }

            public int getConnectLostThreshold() {
                return connect_lost;
            }
        }
    }
}
