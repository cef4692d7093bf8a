/*
 * Builds a PluginImpl from the context, the plugin description and the execute-time string, and
 * returns it typed as ResultCallback8.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

/**
 * 插件工厂
 */
public class PluginFactory {

    public static ResultCallback8 createPlugin(Context context, PluginListBean pluginBean, @NonNull String executePluginTime) {
        return new PluginImpl(context, pluginBean, executePluginTime);
    }

}
