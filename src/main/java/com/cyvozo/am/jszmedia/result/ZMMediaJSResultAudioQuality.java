/*
 * Plain data holder for one audio quality report: a log type, a uid and a nested Info with integer
 * quality, delay and lost values. Info starts as null. Both toString methods print every field, so
 * printing the outer object also prints Info or "null".
 */
package com.cyvozo.am.jszmedia.result;

public class ZMMediaJSResultAudioQuality {
    public String logType;
    public String uid;
    public Info info = null;
    public static class Info{
        public int quality;
        public int delay;
        public int lost;

        @Override
        public String toString() {
            return "Info{" +
                    "quality=" + quality +
                    ", delay=" + delay +
                    ", lost=" + lost +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ZMMediaJSResultAudioQuality{" +
                "logType='" + logType + '\'' +
                ", uid='" + uid + '\'' +
                ", info=" + info +
                '}';
    }
}
