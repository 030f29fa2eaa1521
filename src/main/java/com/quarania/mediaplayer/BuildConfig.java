package com.quarania.mediaplayer;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.quarania.mediaplayer";
  public static final String BUILD_TYPE = "debug";
}
