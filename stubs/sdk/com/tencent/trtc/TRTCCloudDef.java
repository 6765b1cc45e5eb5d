// Stand-in for the vendor SDK class com.tencent.trtc.TRTCCloudDef (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
        public java.lang.String businessInfo;
    public TRTCParams() {
    }
    /**
     * Ignores all six arguments, unlike the SDK class, which stores them in its fields.
     */
    public TRTCParams(int a0, java.lang.String a1, java.lang.String a2, int a3, java.lang.String a4, java.lang.String a5) {
    }
}
    public static class TRTCVideoFrame {
    }
    public static class TRTCVolumeInfo {
    }
    public static class TRTCQuality {
        public java.lang.String userId;
    public int quality;
}
    public static class TRTCVideoEncParam {
        public int videoResolution;
    public int videoFps;
    public int videoBitrate;
    public int videoResolutionMode;
}
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;
    public static final int TRTC_VIDEO_RENDER_MODE_FIT = 0;
    /**
     * Fit and fill share 0 here, as do both rotations and both audio routes, unlike the SDK.
     */
    public static final int TRTC_VIDEO_RENDER_MODE_FILL = 0;
    public static final int TRTC_VIDEO_ROTATION_0 = 0;
    public static final int TRTC_VIDEO_ROTATION_90 = 0;
    public static final int TRTC_AUDIO_ROUTE_SPEAKER = 0;
    public static final int TRTC_AUDIO_ROUTE_EARPIECE = 0;
    public static final int TRTC_GSENSOR_MODE_DISABLE = 0;
    public static class TRTCNetworkQosParam {
        public int controlMode;
    public int preference;
}
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 0;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_QUALITY_Excellent = 1;
    public static final int TRTC_QUALITY_Good = 2;
    public static final int TRTC_QUALITY_Poor = 3;
    public static final int TRTC_QUALITY_Bad = 4;
    public static final int TRTC_QUALITY_Vbad = 5;
    public static final int TRTC_QUALITY_Down = 6;
    public static final int TRTC_QUALITY_Unknown = 0;
}
