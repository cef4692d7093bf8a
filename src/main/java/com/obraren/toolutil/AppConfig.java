/*
 * Holds compile-time constants for the build type, debug switch and package name.
 */
package com.obraren.toolutil;

public final class AppConfig {
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;

	public static final String PACKAGE_NAME = "com.obraren.toolutil";
}
