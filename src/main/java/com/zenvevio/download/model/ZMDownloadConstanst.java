package com.zenvevio.download.model;

/**
 * Status texts of the lesson download managers.
 */
public class ZMDownloadConstanst {

    /**
     * State 128: the cached lesson json is being thawed.
     */
    public static final String THAWING_TEXT = "解冻中";

    /**
     * State 256: thawing the cached lesson json failed.
     */
    public static final String THAW_ERROR_TEXT = "解冻失败";
}
