package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

/**
 * Launch step run once configuration is available: it starts the player-data fetch with the launch
 * arguments the task carries.
 */
public class LaunchSessionCallback implements Consumer<H5GameConfig> {
    private final LaunchTask outer;


    LaunchSessionCallback(LaunchTask task) {
        super();
        outer = task;
    }

    @Override
    public void accept(H5GameConfig config) {
        H5GameController.startGameWithData(outer.activity, outer.gameMode, outer.gameId, outer.url);
    }


}
