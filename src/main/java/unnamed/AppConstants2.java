package unnamed;

/**
 * 存放固定常量
 */
public final class AppConstants2 {

    /**
     * 当前编译版本名称
     */
    public static final String VERSION_NAME = "2.1.3.4.1";

    /**
     * 当前编译版本号
     */
    public static final int VERSION_CODE = 214;

    /**
     * 当前编译构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 内容SDK的包名
     */
    public static final String CONTENT_PACKAGE = "com.obraren.content.baidu";

    //是否处于调试模式
    public static final boolean DEBUG_MODE = false;
}
