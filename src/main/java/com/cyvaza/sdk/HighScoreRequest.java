package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

/**
 * Runs once configuration is available and asks the platform for the current game's high score. It
 * answers through a callback bound to this request's id.
 */
public class HighScoreRequest implements Consumer<H5GameConfig> {
    final String id;
    final H5GameController controller;

    HighScoreRequest(H5GameController controller, String id) {
        super();
        this.controller = controller;
        this.id = id;
    }

    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform().getHighScore(controller.gameId, new HighScoreCallback(this));
    }

}
