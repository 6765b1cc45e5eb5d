/*
 * ZMRTC_QUALITY_UNKNOWN is ordinal 0 and ZMRTC_QUALITY_DOWN ordinal 6, so reordering changes the
 * mapping.
 */
package com.example.zmWebrtcSdkLibrary;

/**
 * Network quality levels, in the order of the vendor's 0..6 scale.
 */
public enum E_ZM_NET_STATUS {
    ZMRTC_QUALITY_UNKNOWN, ZMRTC_QUALITY_EXCELLENT, ZMRTC_QUALITY_GOOD, ZMRTC_QUALITY_POOR, ZMRTC_QUALITY_BAD, ZMRTC_QUALITY_VBAD, ZMRTC_QUALITY_DOWN
}
