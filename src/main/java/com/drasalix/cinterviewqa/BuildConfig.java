package com.drasalix.cinterviewqa;

/**
 * Automatic field
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drasalix.cinterviewqa";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.90";
  // Fields from default config.
  public static final int VERSION_CODE = 7;
}
