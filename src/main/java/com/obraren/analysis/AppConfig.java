/*
 * Compile-time build constants: a release build type, debug off, and the application identifier.
 */
package com.obraren.analysis;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.analysis";
  public static final String BUILD_TYPE = "release";
}
