/*
 * Forwards the platform's high score and opening duration to the page as one bean under the
 * request id.
 */
package com.cyvaza.sdk;

import com.cyvaza.opensdk.GamePlatform;

public class HighScoreCallback implements GamePlatform.HighScoreListener {
    private final HighScoreRequest outer;

    HighScoreCallback(HighScoreRequest request) {
        super();
        outer = request;
    }


    @Override
    public void onHighScore(GamePlatform.HighScore highScore) {
        outer.controller.sendHighScore(outer.id, highScore.getHighScore(), highScore.getOpeningDuration());
    }
}
