/*
 * Initializes AppModuleService once per process; synchronized so two concurrent callers cannot
 * both pass the flag check.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.business.service.AppModuleService;

/**
 * 首页启动时的初始化：模块服务只初始化一次
 */
public class StartupHelper {

    private static boolean initialized;

    public static synchronized void setup() {
        if (initialized) {
            return;
        }
        initialized = true;
        AppModuleService.init(Utils.getApp());
    }
}
