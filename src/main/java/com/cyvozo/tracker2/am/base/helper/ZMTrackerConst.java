/*
 * Shared constants for the tracker. Keys prefixed with "$" name device properties;
 * TrackerDeviceInfo fills the OS, model, screen, carrier, device ID and language entries among
 * them. The other constants name app-level fields, event type codes, server environments and
 * tracker record kinds.
 */
package com.cyvozo.tracker2.am.base.helper;

public class ZMTrackerConst {

    public static final String SDK_VERSION_VALUE = "3.2.2";
    public static final String SDK = "$sdk";
    public static final String SDK_VERSION = "$sdk_version";
    public static final String OS = "$os";
    public static final String OS_VERSION = "$os_version";
    public static final String DEVICE_MANUFACTURER = "$device_manufacturer";
    public static final String DEVICE_MODEL = "$device_model";
    public static final String CARRIER = "$carrier";
    public static final String SCREEN_WIDTH = "$screen_width";
    public static final String SCREEN_HEIGHT = "$screen_height";
    public static final String DEVICE_ID = "$device_id";
    public static final String OS_LANGUAGE = "$os_language";

    public static final String APP_ID = "app_id";
    public static final String CHANNEL_ID = "channelId";
    public static final String APP_VERSION = "app_version";
    public static final String USER_ID = "user_id";
    public static final String PLATFORM = "platform";

    /**
     * Event type codes are strings, so comparisons against them need equals rather than ==.
     */
    public static final String ZM_TRACKER_EVENT_TYPE_EVENT_VALUE = "0";
    public static final String ZM_TRACKER_EVENT_TYPE_TIME_VALUE = "1";


    /**
     * Lower-case environment names, matching by name the three URL fields of TrackerURLConfig.
     */
    public static final String SERVER_TYPE_FAT = "fat";
    public static final String SERVER_TYPE_UAT = "uat";
    public static final String SERVER_TYPE_PRD = "prd";

    /**
     * Record kinds as plain ints, from 1 to 3.
     */
    public static final int ZM_TRACKER_TYPE_DEVICE = 1;
    public static final int ZM_TRACKER_TYPE_EVENT = 2;
    public static final int ZM_TRACKER_TYPE_PAGE = 3;
}
