/*
 * First asynchronous step of a game launch. It carries the launch arguments while the platform
 * fetches player data. On success it asks the same platform to open the game and hands the fetched
 * data on to the next callback.
 */
package com.cyvaza.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

public final class GameLoadCallback implements GamePlatform.DataCallback {
    final int gameMode;
    final String gameId;
    final Activity activity;
    final String url;
    final GamePlatform platform;

    GameLoadCallback(Activity activity, int gameMode, String gameId, String url, GamePlatform platform) {
        super();
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.url = url;
        this.platform = platform;
    }

    @Override
    public void onFail(String reason) {
        // A failed fetch ends the launch here, so the launching flag is reset for the next try.
        H5GameController.gameLaunching = false;
        Toast.makeText(activity, "获取玩家游戏数据失败：" + reason, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(String data) {
        // The fetched data travels inside the next callback rather than in shared state until the
        // game screen is started.
        platform.openGame(gameId, new GameDataCallback(this, data));
    }

}
