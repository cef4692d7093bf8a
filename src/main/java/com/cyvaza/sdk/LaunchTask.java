package com.cyvaza.sdk;

import android.app.Activity;

/**
 * Holds the launch arguments until the login check succeeds. Its run is invoked on the UI thread
 * and continues only if configuration is available.
 */
public final class LaunchTask implements Runnable {
    final int gameMode;
    final Activity activity;
    final String gameId;
    final String url;

    LaunchTask(Activity activity, int gameMode, String gameId, String url) {
        super();
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.url = url;
    }

    @Override
    public void run() {
        H5GameController.withGameData(activity, new LaunchSessionCallback(this));
    }

}
