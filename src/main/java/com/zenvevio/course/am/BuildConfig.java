package com.zenvevio.course.am;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zenvevio.course.am";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zenvevio";
  public static final int VERSION_CODE = 6070;
  public static final String VERSION_NAME = "6.7.0";
  public static final boolean LOG_DEBUG = false;
  public static final String CODEPUSH_KEY = "YOUR_CODEPUSH_DEPLOYMENT_KEY";
}
