/*
 * A plain holder of four public string fields with no logic; any of them may be left null.
 */
package com.cyvozo.media.base;

/**
 * App id and signature of an RTC vendor for one bu / business type (stored as JSON in the prefs).
 */
public class ZMAppIdSig {
    public String bu;
    public String businessType;
    public String appId;
    public String appSig;
}
