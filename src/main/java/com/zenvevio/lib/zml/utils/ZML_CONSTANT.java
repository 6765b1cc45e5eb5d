/*
 * Holds the JSON keys action and data.
 */
package com.zenvevio.lib.zml.utils;

@Deprecated
public class ZML_CONSTANT {

    public static final String ACTION_ACTION = "action";
    public static final String ACTION_DATA = "data";

}
