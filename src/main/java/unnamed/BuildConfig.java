package unnamed;

/**
 * Automatically generated file. DO NOT MODIFY.
 */
public final class BuildConfig {

    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.obraren.content.base";
    public static final String VERSION_NAME = "2.1.3.4.1";
    public static final int VERSION_CODE = 214;
    public static final String BUILD_TYPE = "release";
}
