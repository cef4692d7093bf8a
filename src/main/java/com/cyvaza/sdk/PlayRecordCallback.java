package com.cyvaza.sdk;

import com.cyvaza.opensdk.GamePlatform;
import com.cyvaza.opensdk.PlayResultBean;

/**
 * Turns the platform's boolean play-record answer into a result bean and sends its code and
 * message to the page under the request id.
 */
public class PlayRecordCallback implements GamePlatform.PlayRecordListener {
    private final PlayRecordRequest outer;

    PlayRecordCallback(PlayRecordRequest request) {
        super();
        outer = request;
    }

    @Override
    public void onResult(boolean result) {
        outer.controller.sendPlayResult(outer.id, new PlayResultBean().setResult(result));
    }

}
