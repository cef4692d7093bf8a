package unnamed;

/**
 * 打开首页
 */
public class MainEntryLauncher {

    // 与 MainActivity 的 @Route 路径一致
    private static final String MAIN_PATH = "/main/main/MainActivity";

    public static void launch() {
        AppContextProvider.navigateTo(MAIN_PATH);
    }
}
