/*
 * Build-time constants for the tool base module: a release build with debug off, version name
 * 3.0.3 and code 303.
 */
package com.obraren.tool.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obraren.tool.base";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.0.3";
  public static final int VERSION_CODE = 303;
}
