// Stand-in for the Agora SDK class io.agora.mediaplayer.Constants (Agora media player; not on Maven Central): the player's states, events,
// metadata types, errors and playback speeds that io.agora.mediaplayer.utils.ToolUtil and AgoraMediaPlayer name.
package io.agora.mediaplayer;

public class Constants {

    public enum MediaPlayerState {
        PLAYER_STATE_IDLE, PLAYER_STATE_OPENING, PLAYER_STATE_OPEN_COMPLETED, PLAYER_STATE_PLAYING, PLAYER_STATE_PAUSED,
        PLAYER_STATE_PLAYBACK_COMPLETED, PLAYER_STATE_STOPPED, PLAYER_STATE_FAILED
    }

    public enum MediaPlayerEvent {
        PLAYER_EVENT_SEEK_BEGIN, PLAYER_EVENT_SEEK_COMPLETE, PLAYER_EVENT_SEEK_ERROR, PLAYER_EVENT_AUDIO_TRACK_CHANGED
    }

    public enum MediaPlayerMetadataType {
        PLAYER_METADATA_TYPE_UNKNOWN, PLAYER_METADATA_TYPE_SEI
    }

    public enum MediaPlayerError {
        PLAYER_ERROR_NONE, PLAYER_ERROR_INVALID_ARGUMENTS, PLAYER_ERROR_INTERNAL, PLAYER_ERROR_NO_RESOURCE,
        PLAYER_ERROR_INVALID_MEDIA_SOURCE, PLAYER_ERROR_UNKNOWN_STREAM_TYPE, PLAYER_ERROR_OBJ_NOT_INITIALIZED,
        PLAYER_ERROR_CODEC_NOT_SUPPORTED, PLAYER_ERROR_VIDEO_RENDER_FAILED, PLAYER_ERROR_INVALID_STATE,
        PLAYER_ERROR_URL_NOT_FOUND, PLAYER_ERROR_INVALID_CONNECTION_STATE, PLAY_ERROR_SRC_BUFFER_UNDERFLOW
    }

    /** Playback speed in percent of normal. */
    public enum MediaPlayerPlaySpeed {
        PLAYBACK_SPEED_ORIGINAL(100), PLAYBACK_SPEED_50_PERCENT(50), PLAYBACK_SPEED_75_PERCENT(75),
        PLAYBACK_SPEED_125_PERCENT(125), PLAYBACK_SPEED_150_PERCENT(150), PLAYBACK_SPEED_200_PERCENT(200);

        private final int value;

        MediaPlayerPlaySpeed(int value) {
            this.value = value;
        }

        public static int getValue(MediaPlayerPlaySpeed speed) {
            return speed.value;
        }
    }
}
