/*
 * Build constants for the novel module: a release build with debugging off, plus package name and
 * version.
 */
package com.velsania.novel.xiaoman;

public final class NovelBuildConfig {
  public static final boolean debugEnabled = false;
  public static final String buildType = "release";
  public static final String packageName = "com.obraren.content.xiaoman";
  public static final int versionCode = 214;
  public static final String versionName = "2.1.3.4.1";
}
