/*
 * Supplies an application Context; Module binds it to SceneAdSdk.getApplication.
 */
package com.obraren.content.module;

import android.content.Context;

public interface IContentBaseModule {

    Context getApplicationContent();
}
