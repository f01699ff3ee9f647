package cn.lannemex.daoban;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "cn.lannemex.daoban";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "7.8.91";
  public static final String GENERALHOST = "http://api.example:8080/";
}
