/*
 * String constants naming the media back ends. Callers compare them by value, so changing a string
 * changes which source matches.
 */
package com.cyvozo.media.base;

public class ZMMediaSource {
    public static final String AGORA = "agora";
    public static final String TENCENT = "tencent1";
    public static final String TENCENT_V2 = "tencent2";
    public static final String CHIVOX = "chivox";
    public static final String TALKCLOUD = "talkcloud";
    public static final String ZEGO = "zego";
    public static final String ZMRTC = "zmrtc";


}
