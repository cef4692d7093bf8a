// Stand-in for the ad SDK (com.obraren.sceneadsdk): plain placeholder code written from the app's call sites, not the SDK.
package com.obraren.sceneadsdk.base.services;

import android.content.Context;
import android.content.Intent;

/** The SDK's support module: the withdraw, idiom-answer and sign-welfare screens. */
public interface ISupportService {
    void launchWithdrawActivity(Context context);

    void launchIdiomAnswer(Context context, Intent intent);

    void openSignFuliActivity(Context context, Intent intent);
}
