/*
 * Four room kinds, with TYPE_UNKNOWN first at ordinal 0.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Kind of zmrtc room.
 */
public enum E_ZM_ROOM_TYPE {
    TYPE_UNKNOWN, TYPE_ONE2ONE_LESSON, TYPE_ONE2EIGHT_LESSON, TYPE_ONE2ALL_LESSON
}
