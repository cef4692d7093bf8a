/*
 * Provides the LS container for its module service, made of a white background and a fresh
 * ContentLSFragment; register() installs it.
 */
package com.velsania;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLSFragment;
import com.obraren.content.ContentLog;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

public final class ContentLSContainer implements LSContainer {

    /**
     * Instances come only from register().
     */
    private ContentLSContainer() {
    }

    @Override
    public Drawable getBackground() {
        // Each call returns a new drawable, so callers never share one.
        return new ColorDrawable(Color.WHITE);
    }

    @Override
    public Fragment getContent() {
        return new ContentLSFragment();
    }

    public static void register() {
        try {
            // If the service lookup returns null, the NullPointerException is logged and
            // registration is skipped instead of failing the caller.
            ServiceManager.getService(IModuleLSService.class).setLSContainer(new ContentLSContainer());
        } catch (NullPointerException e) {
            ContentLog.developE(e);
        }
    }
}
