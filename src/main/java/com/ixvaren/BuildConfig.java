package com.ixvaren;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixvaren";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.5x";
  public static final int VERSION_CODE = 6;
}
