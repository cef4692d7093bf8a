/*
 * Second asynchronous step of a game launch, run after player data is fetched. It receives the
 * platform's open-game answer. Success starts the game screen with that data and the new open-game
 * id. Failure clears the launching flag and shows a toast.
 */
package com.cyvaza.sdk;

import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

public class GameDataCallback implements GamePlatform.OpenGameCallback {
    private final String userGameData;
    private final GameLoadCallback outer;

    GameDataCallback(GameLoadCallback callback, String data) {
        super();
        outer = callback;
        userGameData = data;
    }

    @Override
    public void onFail(String msg) {
        // Clearing the static flag lets launchGame accept a new attempt; otherwise every later
        // launch would be refused as still in progress.
        H5GameController.gameLaunching = false;
        Toast.makeText(outer.activity, "打开游戏失败：" + msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(String openGameId) {
        H5GameController.openGame(outer.activity, outer.gameMode, outer.gameId, openGameId, userGameData, outer.url);
    }

}
