// Stand-in for the vendor SDK class com.tencent.trtc.TRTCCloudDef (not on Maven Central): only the members the app calls; no engine behind it.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
        public int businessInfo;
}
    public static class TRTCVideoFrame {
    }
    public static class TRTCVolumeInfo {
    }
    public static class TRTCQuality {
        public int userId;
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
    public static int TRTC_QUALITY_Excellent;
    public static int TRTC_QUALITY_Good;
    public static int TRTC_QUALITY_Poor;
    public static int TRTC_QUALITY_Bad;
    public static int TRTC_QUALITY_Vbad;
    public static int TRTC_QUALITY_Down;
    public static int TRTC_QUALITY_Unknown;
}
