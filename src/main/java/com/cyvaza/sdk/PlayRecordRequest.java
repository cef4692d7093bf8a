package com.cyvaza.sdk;

import androidx.core.util.Consumer;

import com.cyvaza.opensdk.H5GameConfig;

/**
 * Queries the platform for a play record of the given type once configuration is available. Unlike
 * the other requests, this call passes no game id.
 */
public class PlayRecordRequest implements Consumer<H5GameConfig> {
    final String id;
    final int typeTag;
    final H5GameController controller;

    PlayRecordRequest(H5GameController controller, int typeTag, String id) {
        super();
        this.controller = controller;
        this.typeTag = typeTag;
        this.id = id;
    }

    @Override
    public void accept(H5GameConfig config) {
        config.getPlatform().queryPlayRecord(typeTag, new PlayRecordCallback(this));
    }

}
