/*
 * Converts raw integer codes into the media player's enum constants through four independent
 * static switch lookups, with no shared state and no required call order. Each lookup falls back
 * to a fixed constant for unmatched codes, so the result alone cannot show whether the input was
 * recognised.
 */
package io.agora.mediaplayer.utils;

import io.agora.mediaplayer.Constants.MediaPlayerError;
import io.agora.mediaplayer.Constants.MediaPlayerEvent;
import io.agora.mediaplayer.Constants.MediaPlayerMetadataType;
import io.agora.mediaplayer.Constants.MediaPlayerState;

public class ToolUtil {

    /**
     * Codes 0 to 6 map in order from idle to stopped, and 100 maps to failed; any other code, such
     * as 7 or -1, reaches the default and comes back as idle, the same result as code 0.
     */
    public static MediaPlayerState getMediaPlayerStateFromInt(int state) {
        switch (state) {
            case 0:
                return MediaPlayerState.PLAYER_STATE_IDLE;
            case 1:
                return MediaPlayerState.PLAYER_STATE_OPENING;
            case 2:
                return MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED;
            case 3:
                return MediaPlayerState.PLAYER_STATE_PLAYING;
            case 4:
                return MediaPlayerState.PLAYER_STATE_PAUSED;
            case 5:
                return MediaPlayerState.PLAYER_STATE_PLAYBACK_COMPLETED;
            case 6:
                return MediaPlayerState.PLAYER_STATE_STOPPED;
            case 100:
                return MediaPlayerState.PLAYER_STATE_FAILED;
            default:
                return MediaPlayerState.PLAYER_STATE_IDLE;
        }
    }

    /**
     * Codes 3 and 4 have no case, so they return seek begin, as does any other unmatched value;
     * that is the same result as code 0.
     */
    public static MediaPlayerEvent getMediaPlayerEventFromInt(int event) {
        switch (event) {
            case 0:
                return MediaPlayerEvent.PLAYER_EVENT_SEEK_BEGIN;
            case 1:
                return MediaPlayerEvent.PLAYER_EVENT_SEEK_COMPLETE;
            case 2:
                return MediaPlayerEvent.PLAYER_EVENT_SEEK_ERROR;
            case 5:
                return MediaPlayerEvent.PLAYER_EVENT_AUDIO_TRACK_CHANGED;
            default:
                return MediaPlayerEvent.PLAYER_EVENT_SEEK_BEGIN ;
        }
    }

    /**
     * Only 1 yields SEI; 0 and every other value yield unknown.
     */
    public static MediaPlayerMetadataType getMediaPlayerMetadataTypeFromInt(int type) {
        switch (type) {
            case 0:
                return MediaPlayerMetadataType.PLAYER_METADATA_TYPE_UNKNOWN;
            case 1:
                return MediaPlayerMetadataType.PLAYER_METADATA_TYPE_SEI;
            default:
                return MediaPlayerMetadataType.PLAYER_METADATA_TYPE_UNKNOWN;
        }
    }

    /**
     * Mapped error codes are zero or negative: 0 is none, and -1 down to -12 map one to one. Any
     * other value, whether positive like 1 or lower like -13, falls to none, so an unmapped error
     * reads the same as no error.
     */
    public static MediaPlayerError getMediaPlayerErrorFromInt(int err) {
        switch (err) {
            case 0:
                return MediaPlayerError.PLAYER_ERROR_NONE;
            case -1:
                return MediaPlayerError.PLAYER_ERROR_INVALID_ARGUMENTS;
            case -2:
                return MediaPlayerError.PLAYER_ERROR_INTERNAL;
            case -3:
                return MediaPlayerError.PLAYER_ERROR_NO_RESOURCE;
            case -4:
                return MediaPlayerError.PLAYER_ERROR_INVALID_MEDIA_SOURCE;
            case -5:
                return MediaPlayerError.PLAYER_ERROR_UNKNOWN_STREAM_TYPE;
            case -6:
                return MediaPlayerError.PLAYER_ERROR_OBJ_NOT_INITIALIZED;
            case -7:
                return MediaPlayerError.PLAYER_ERROR_CODEC_NOT_SUPPORTED;
            case -8:
                return MediaPlayerError.PLAYER_ERROR_VIDEO_RENDER_FAILED;
            case -9:
                return MediaPlayerError.PLAYER_ERROR_INVALID_STATE;
            case -10:
                return MediaPlayerError.PLAYER_ERROR_URL_NOT_FOUND;
            case -11:
                return MediaPlayerError.PLAYER_ERROR_INVALID_CONNECTION_STATE;
            case -12:
                return MediaPlayerError.PLAY_ERROR_SRC_BUFFER_UNDERFLOW;
            default:
                return MediaPlayerError.PLAYER_ERROR_NONE;
        }
    }
}
