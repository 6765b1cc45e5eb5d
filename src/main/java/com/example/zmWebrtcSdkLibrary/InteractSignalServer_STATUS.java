/*
 * Runs from ISS_UNKNOW at ordinal 0 to ISS_ERR at 11; inserting an entry changes every comparison
 * against the later states.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * States of the signalling connection, in the order they are reached (ordinals are compared).
 */
public enum InteractSignalServer_STATUS {
    ISS_UNKNOW,
    ISS_NEW,
    ISS_OPENING,
    ISS_OPENED,
    ISS_RECONNECTED,
    ISS_JOINING_ROOM,
    ISS_JOINED_ROOM,
    ISS_PREPARE_PUSH,
    ISS_INIT_SEND_STATUS,
    ISS_SUBSCRIBING,
    ISS_CLOSED,
    ISS_ERR
}
