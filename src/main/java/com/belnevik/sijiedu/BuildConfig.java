package com.belnevik.sijiedu;

/**
 * The build constants that the Android build generates for the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belnevik.sijiedu";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 227102;
  public static final String VERSION_NAME = "2.2.71.2";
}
