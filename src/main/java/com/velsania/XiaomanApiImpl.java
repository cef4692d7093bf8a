/*
 * Implements SceneXiaomanApi for one entry string. getEntrance fetches a SceneConfig over the
 * network, caches it in this instance, and builds an entrance from its placeId. getFragment and
 * startActivity pass on the cached config when present, and fall back to the raw entry string
 * otherwise. A successful getEntrance callback before either call makes them carry the full
 * config.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.SceneNetworkController;
import com.obraren.content.scene.xiaoman.SceneXiaomanActivity;
import com.obraren.content.scene.xiaoman.SceneXiaomanFragment;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.ActivityLauncher;

public final class XiaomanApiImpl implements SceneXiaomanApi {


    /**
     * Set only by a successful getEntrance response; stays null until then.
     */
    private SceneConfig sceneConfig;
    private final String entryData;

    public XiaomanApiImpl(String entry) {
        this.entryData = entry;
    }

    /**
     * A null context falls back to the SDK's Application context.
     */
    private @NonNull Context resolveContext(@Nullable Context from) {
        return from == null ? SceneAdSdk.getApplication() : from;
    }

    @Override
    public void getEntrance(Context from, XiaomanEntranceListener entranceListener) {
        SceneNetworkController controller = new SceneNetworkController(resolveContext(from));
        controller.getXiaomanConfig(entryData).success(new Response.Listener<SceneConfig>() {
            @Override
            public void onResponse(SceneConfig response) {
                // The config is cached even when no listener was given, so later fragments and
                // activities use it.
                XiaomanApiImpl.this.sceneConfig = response;
                if (entranceListener != null) {
                    IXiaomanSceneModule module = Module.get(IXiaomanSceneModule.class);
                    // The entrance is built from the placeId in the fetched config.
                    XiaomanEntrance entrance= module.loadEntrance(response.placeId);
                    entranceListener.onSuccess(entrance);
                }
            }
        }).fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (entranceListener != null) {
                    entranceListener.onError(error);
                }
            }
        }).requestAfterLogin();
    }

    @Override
    public @NonNull XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle arguments = new Bundle();
        // The two argument keys are mutually exclusive: the config when cached, otherwise the raw
        // entry string.
        if (sceneConfig == null) {
            arguments.putString("intent_extra_data", entryData);
        } else {
            arguments.putSerializable("intent_extra_config", sceneConfig);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void startActivity(Context from) {
        Context realContext = resolveContext(from);
        Intent intent = new Intent(realContext, SceneXiaomanActivity.class);
        if (sceneConfig == null) {
            intent.putExtra("intent_extra_data", entryData);
        } else {
            intent.putExtra("intent_extra_config", sceneConfig);
        }
        // Starting an activity from a non-Activity context, such as the application fallback,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(realContext instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.startActivity(realContext, intent);
    }
}
