/*
 * Implements SceneApi by creating a new XiaomanApiImpl for each entry string passed to
 * launchXiaoman, without caching.
 */
package com.velsania;

import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;

public final class SceneApiImpl implements SceneApi {

    @Override
    public SceneXiaomanApi launchXiaoman(String entry) {
        return new XiaomanApiImpl(entry);
    }
}
