package unnamed;

public final class BuildConfigInfo {


	public static final boolean DEBUG = false;

	public static final String BUILD_TYPE = "release";


	/** Build project version name */
	public static final String VERSION_NAME = "2.8.6";
	/** App Package Name */
	public static final String PACKAGE_NAME = "cn.jcore.client.android";
	/** App Package Name */
	@Deprecated
	public static final String LIBRARY_PACKAGE_NAME = "cn.jcore.client.android";
	/** Build project version */
	public static final int VERSION_CODE = 1;
	/** Build project flavor */
	public static final String FLAVOR = "";
}
