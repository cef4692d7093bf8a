package com.obraren.occurenjoy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.occurenjoy";
  public static final String BUILD_TYPE = "release";
}
