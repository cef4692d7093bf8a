/*
 * Build constants for the scene module: a release build with debugging off, plus package name and
 * version.
 */
package com.velsania.scene.xiaoman;

public final class SceneBuildConfig {
  public static final boolean debugEnabled = false;
  public static final String buildType = "release";
  public static final String packageName = "com.obraren.content.xiaoman.scene";
  public static final int versionCode = 214;
  public static final String versionName = "2.1.3.4.1";
}
