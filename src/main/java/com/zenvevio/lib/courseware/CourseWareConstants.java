/*
 * Holds shared courseware constants: base addresses for test, UAT and release in a default and a
 * portrait variant, query suffixes that set device, role and usage for class, replay and preview
 * pages, and integer codes for usage and environment.
 */
package com.zenvevio.lib.courseware;

public class CourseWareConstants {

    public static final String ZML_RELEASE = "https://courseware.example";
    public static final String ZML_TEST = "https://courseware-test.example";
    public static final String ZML_UAT = "https://courseware.uat.example";
    public static final String ZML_PORTRAIT_RELEASE = "https://courseware-v.example";
    public static final String ZML_PORTRAIT_TEST = "https://courseware-v-test.example";
    public static final String ZML_PORTRAIT_UAT = "https://courseware-v.uat.example";

    /**
     * A single origin address; only a release value is defined for it.
     */
    public static final String ZML_ORIGIN_RELEASE = "https://courseware-origin.example";

    /**
     * 上课追加公用路径部分
     */
    public static final String ZML_CLASS = "?device=mobile&role=student&usage=class";

    /**
     * 回放追加公用路径部分
     */
    public static final String ZML_REPLAY = "?device=mobile&role=student&usage=replay";

    /**
     * 预习追加公用路径部分
     */
    public static final String ZML_PREVIEW = "?device=mobile&role=student&usage=preview&hidePreviewNav=true";

    /**
     * 上课
     */
    public static final int USAGE_CLASS = 1;

    /**
     * 回放
     */
    public static final int USAGE_REPLAY = 2;

    public static final String SHOW_PAGE = "showPage";

    /**
     * Environment codes overlap the USAGE_* values (RELEASE and USAGE_PREVIEW are both 3), so a
     * value from one set must not be read as the other.
     */
    public static final int TEST = 1;
    public static final int UAT = 2;
    public static final int RELEASE = 3;

    /**
     * 预习
     */
    public static final int USAGE_PREVIEW = 3;

}
