/*
 * Seven commands with ordinals 0 to 6; CO_JOIN_ROOM is 0 and CO_SEND_STATUS is 6.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Commands sent to the signalling server; the ordinal is the ack id, so the order is fixed.
 */
public enum CommandOrder {
    CO_JOIN_ROOM,
    CO_PUSH,
    CO_SUBSCRIBE,
    CO_OFFER,
    CO_CANDIDATE,
    CO_INIT_SEND_STATUS,
    CO_SEND_STATUS
}
