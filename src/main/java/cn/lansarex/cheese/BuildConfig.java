package cn.lansarex.cheese;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.lansarex.cheese";
  public static final String BUILD_TYPE = "release";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final int VERSION_CODE = 10901;
  public static final String VERSION_NAME = "1.9.1";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
