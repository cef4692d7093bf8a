// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.adcore.core.launch;

import android.content.Context;

import com.velsania.ContentJsonLauncher;

import unnamed.ActionHandler;
import unnamed.FallbackUriHandler;
import unnamed.IdiomAnswerLaunchHandler;
import unnamed.MainActivityUriHandler;
import unnamed.PathActionHandler;
import unnamed.SignInDialogHandler;
import unnamed.SignFuliDeepLinkHandler;
import unnamed.WebLaunchHandler;
import unnamed.WithdrawHandler;

/** Runs a launch action (json) through the chain of launch handlers; the first that handles it wins. */
public final class LaunchManager {
    private LaunchManager() {
    }

    private static ActionHandler buildChain() {
        ActionHandler head = new WebLaunchHandler();
        ActionHandler[] rest = {new MainActivityUriHandler(), new SignInDialogHandler(), new SignFuliDeepLinkHandler(),
                new PathActionHandler(), new ContentJsonLauncher(),
                new WithdrawHandler(), new IdiomAnswerLaunchHandler(), new FallbackUriHandler()};
        ActionHandler tail = head;
        for (ActionHandler handler : rest) {
            tail.setNextLaunchHandle(handler);
            tail = handler;
        }
        return head;
    }

    public static boolean launch(Context context, String action) {
        return context != null && action != null && buildChain().doLaunch(context, action);
    }
}
