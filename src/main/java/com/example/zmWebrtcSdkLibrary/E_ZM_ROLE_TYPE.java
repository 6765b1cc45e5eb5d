/*
 * Four roles, with ROLE_UNKNOWN first at ordinal 0.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Role of the user in a zmrtc room.
 */
public enum E_ZM_ROLE_TYPE {
    ROLE_UNKNOWN, ROLE_STUDENT, ROLE_TEACHER, ROLE_WATCHER
}
