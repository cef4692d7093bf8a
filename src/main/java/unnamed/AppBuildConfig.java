/*
 * Holds fixed build metadata as compile-time constants: version number and name, distribution
 * channel, build type, a debug flag and a package name.
 */
package unnamed;

public final class AppBuildConfig {

  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String channel = "";

  public static final String buildType = "release";
  public static final boolean debug = false;
  public static final String deviceIdPackage = "com.miui.deviceid";
}
