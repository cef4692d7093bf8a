package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

/**
 * Asks the platform for the current game's player data once configuration is available. The answer
 * is routed through a callback bound to this request's id.
 */
public class UserGameDataRequest implements Consumer<H5GameConfig> {
    final H5GameController controller;
    final String id;

    UserGameDataRequest(H5GameController controller, String id) {
        super();
        this.controller = controller;
        this.id = id;
    }


    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform()
                .getUserGameData(controller.gameId, new UserGameDataCallback(this));
    }


}
