package com.cyvaza.sdk;

import android.widget.Toast;

import com.cyvaza.opensdk.GamePlatform;

/**
 * Delivers fetched player data for one page request. Success passes it to the page under the
 * request id; failure shows a long toast and sends the page nothing.
 */
public class UserGameDataCallback implements GamePlatform.DataCallback {
    private final UserGameDataRequest outer;

    UserGameDataCallback(UserGameDataRequest request) {
        super();
        outer = request;
    }


    @Override
    public void onFail(String msg) {
        Toast.makeText(outer.controller.activity, "获取用户游戏数据失败：" + msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public void onSuccess(String data) {
        outer.controller.notifyGameData(outer.id, data);
    }


}
