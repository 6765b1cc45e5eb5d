/*
 * String constants: the log tag, preference keys, and the extra keys that both entry points use
 * when starting UpdateAppService.
 */
package com.welvinix.lib.update.constant;

public class UpdateConfig {
    public static final String LOG_TAG="UpdateLib";
    public static final String KEY_DOWNLOAD_PATH = "key_download_path";
    public static final String SP_NAME = "sp_name_update";
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_FILE_NAME = "intent_file_name";
    public static final String INTENT_PATH = "intent_path";
    public static final String INTENT_ONLY_WIFI = "intent_only_wifi";
}
