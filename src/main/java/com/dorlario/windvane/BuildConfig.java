package com.dorlario.windvane;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dorlario.windvane";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "dorlario_windvane_0.2.2";
  public static final String LIBRARY_PACKAGE_NAME = "com.dorlario.windvane";
  public static final String WINDVANE_VERSION_NAME = "dorlario_windvane_0.2.2";
  public static final boolean opnelog = false;
}
