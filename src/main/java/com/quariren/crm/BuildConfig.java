package com.quariren.crm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.servitium.kcems";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kohler";
  public static final int VERSION_CODE = 116;
  public static final String VERSION_NAME = "2.16.01";
}
