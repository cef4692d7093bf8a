/*
 * Stores per-module on/off flags through SpUtils under the key "key_module_switch_" plus the
 * module name, so isModuleOn reads what setModuleOn wrote.
 */
package unnamed;

import com.obraren.tool.utils.SpUtils;

public class ModuleSwitchStore {

    public static final String KEY_PREFIX = "key_module_switch_";

    public static boolean isModuleOn(String moduleName) {
        return SpUtils.getBoolean(KEY_PREFIX + moduleName);
    }

    public static void setModuleOn(String moduleName, boolean on) {
        SpUtils.putBoolean(KEY_PREFIX + moduleName, on);
    }

}
