/*
 * Plain data holder for an audio volume report: a log type and uid, plus an Info with an integer
 * total volume, string delay and lost values, and a list of Volume entries that each pair a uid
 * with a string volume. Every level overrides toString, so printing the outer object shows Info
 * and each Volume through ArrayList's own toString. Info and the speakers list both start as null
 * and print as "null" until assigned.
 */
package com.cyvozo.am.jszmedia.result;

import java.util.ArrayList;

public class ZMMediaJSResultAudioVolume {
    public String logType;
    public String uid;
    public Info info = null;

    public static class Info {
        public int totalVolume;
        public String delay;
        public String lost;
        public ArrayList<Volume> speakers = null;

        @Override
        public String toString() {
            return "Info{" +
                    "totalVolume=" + totalVolume +
                    ", delay='" + delay + '\'' +
                    ", lost='" + lost + '\'' +
                    ", speakers=" + speakers +
                    '}';
        }
    }

    public static class Volume {
        public String uid;
        public String volume;

        @Override
        public String toString() {
            return "Volume{" +
                    "uid='" + uid + '\'' +
                    ", volume='" + volume + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ZMMediaJSResultAudioVolume{" +
                "logType='" + logType + '\'' +
                ", uid='" + uid + '\'' +
                ", info=" + info +
                '}';
    }
}
