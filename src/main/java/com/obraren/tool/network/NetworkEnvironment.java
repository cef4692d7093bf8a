package com.obraren.tool.network;

import com.obraren.tool.utils.EnvUtils;

/**
 * 网络环境：非调试包为正式环境
 */
public final class NetworkEnvironment {

    private NetworkEnvironment() {
    }

    public static boolean isProduction() {
        return !EnvUtils.isDebug();
    }
}
