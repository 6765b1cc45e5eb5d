/*
 * Public string constants that name callback events. Each value is the constant's name in lower
 * case. The last two keys have no on_ prefix, unlike the first five, so matching keys by that
 * prefix would miss them.
 */
package com.cyvozo.am.jszmedia;

public class ZMMediaJSConst {

    /**
     * 交互回调事件
     */
    public static final String ON_CHANNEL_JOIN_SUCCESS_CALLBACK = "on_channel_join_success_callback";
    public static final String ON_CHANNEL_LOCAL_AUDIO_CALLBACK = "on_channel_local_audio_callback";
    public static final String ON_CHANNEL_LOCAL_VIDEO_CALLBACK = "on_channel_local_video_callback";
    public static final String ON_CHANNEL_REMOTE_AUDIO_CALLBACK = "on_channel_remote_audio_callback";
    public static final String ON_CHANNEL_REMOTE_STATUS_CALLBACK = "on_channel_remote_status_callback";
    /**
     * Along with the next key, this one has no on_ prefix and pairs add with delete for remote
     * video.
     */
    public static final String CHANNEL_ADD_REMOTE_VIDEO_CALLBACK = "channel_add_remote_video_callback";
    public static final String CHANNEL_DELETE_REMOTE_VIDEO_CALLBACK = "channel_delete_remote_video_callback";

}
