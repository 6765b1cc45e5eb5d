package com.dorlario.zml;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.dorlario.zml";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "dorlario_zml_0.2.2";
  public static final String ZML_SDK_VERSION_NAME = "dorlario_zml_0.2.2";

  public static final boolean opnelog = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.dorlario.zml";
}
