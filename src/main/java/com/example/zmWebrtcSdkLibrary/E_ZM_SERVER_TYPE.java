/*
 * Four environments, from TYPE_DEV_SERVER at ordinal 0 to TYPE_PRODUCT_SERVER at 3.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Server environment of the zmrtc signalling.
 */
public enum E_ZM_SERVER_TYPE {
    TYPE_DEV_SERVER, TYPE_TEST_SERVER, TYPE_UAT_SERVER, TYPE_PRODUCT_SERVER
}
