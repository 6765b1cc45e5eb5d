/*
 * Lists sixteen error codes followed by six status events; a receiver tells them apart only by the
 * numeric what value.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Errors and status events of the zmrtc SDK; sent to the SDK's handler as msg.what = ordinal().
 */
public enum ErrorOrStatusCode {
    ERR_JOIN_ROOM_INVALID_ARG,
    ERR_JOIN_ROOM_JOINING,
    ERR_JOIN_ROOM_GET_TOKEN,
    ERR_JOIN_ROOM_CONNECT_SIGNAL_SEVER,
    ERR_JOIN_ROOM_FAIL,
    ERR_WAIT_SERVER_START,
    ERR_PUSH_WAIT_ANSWER,
    ERR_SUBSCRIBE_WAIT_ANSWER,
    ERR_AudioNoPermission,
    ERR_VideoNoPermission,
    ERR_AudioRecordInitError,
    ERR_AudioRecordStartError,
    ERR_AudioRecordError,
    ERR_AudioTrackInitError,
    ERR_AudioTrackStartError,
    ERR_AudioTrackError,
    /**
     * First status event, at ordinal 16; every entry above it is an error, and inserting an entry
     * anywhere shifts the numbers of all later ones.
     */
    ON_ADD_STREAM,
    ON_REMOVE_STREAM,
    ON_FIRST_LOCAL_AUDIO_FRAME,
    ON_FIRST_LOCAL_VIDEO_FRAME,
    ON_FIRST_REMOTE_AUDIO_FRAME,
    ON_FIRST_REMOTE_VIDEO_FRAME
}
