/*
 * Keeps a game token tied to the account token. getGameToken reads the values passed under the
 * 'cmcp' and 'cmcp-expire-time' keys, and it starts requestGameToken when the token is empty or
 * when the last save in this process is missing or over an hour old. That request posts the
 * account token and app id, passes the returned token and expiry to saveGameToken, and records
 * lastSaveTime, which drives the staleness check. Every failure path calls scheduleRetry, which
 * re-enters requestGameToken up to three times. retryCount and lastSaveTime are static state
 * shared by all callers.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.bean.GameTokenBean;
import com.cmcm.cmgame.bean.ResponseBean;
import com.cmcm.cmgame.bean.TokenGetBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * cmcp 渠道的游戏token管理
 */
public class GameTokenManager {
    /**
     * Counts retries in the current failure chain; it goes back to 0 only once it reaches the
     * limit of 3.
     */
    private static int retryCount;
    /**
     * Wall-clock millis of the last successful save; 0 means nothing has been saved since the
     * class loaded.
     */
    private static long lastSaveTime;

    /**
     * 获取本地的 GameToken
     */
    public static String getGameToken() {
        // Without an account token no game token is fetched: it calls requestToken and returns
        // null at once.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            AccountManager.getInstance().requestToken();
            return null;
        }
        String gameToken = com.cmcm.cmgame.utils.ua35.ন("cmcp", null);
        long expireTime = com.cmcm.cmgame.utils.ua35.Ꮴ("cmcp-expire-time", 0L);
        long currentSee = System.currentTimeMillis() / 1000;
        Log.d("gamesdk_token", "getGameToken isLogin: " + AccountManager.getInstance().isLogin() + " hasGameToken: " + !TextUtils.isEmpty(gameToken) + " expireTime: " + expireTime + " curTimeSecs: " + currentSee);
        // The value returned is the one read above, so a refresh started here only shows on a
        // later call.
        if (TextUtils.isEmpty(gameToken) || isTokenStale()) {
            requestGameToken();
        }
        return gameToken;
    }

    /**
     * 保存 GameToken 到本地
     */
    private static void saveGameToken(GameTokenBean token) {
        if (token == null) {
            return;
        }
        com.cmcm.cmgame.utils.ua35.ᡘ("cmcp", token.getGame_token());
        com.cmcm.cmgame.utils.ua35.Ḕ("cmcp-expire-time", token.getExpire_time());
    }

    /**
     * 请求 GameToken
     */
    public static void requestGameToken() {
        String gameToken = com.cmcm.cmgame.utils.ua35.ন("cmcp", "");
        long expireTime = com.cmcm.cmgame.utils.ua35.Ꮴ("cmcp-expire-time", -1L);
        long nowTime = System.currentTimeMillis() / 1000;
        String token = AccountManager.getInstance().getToken();
        // Flags an expiry more than 30 days (2,592,000 s) ahead of now; for example, now 1,000,000
        // and expiry 3,600,000 gives true. The flag is only logged.
        boolean isTempGameToken = expireTime - 30 * 24 * 3600 > nowTime;
        if (TextUtils.isEmpty(token)) {
            Log.d("gamesdk_token", "requestH5GameToken token is null and isTempGameToken: " + isTempGameToken + " hasSavedGameToken: " + !TextUtils.isEmpty(gameToken));
            return;
        }
        boolean isTempToken = isTempGameToken;
        com.cmcm.cmgame.utils.u1f62.ন(new com.cmcm.cmgame.utils.u1f62.u1e14() {
            @Override
            public void run() {
                TokenGetBean tokenGetBean = new TokenGetBean();
                tokenGetBean.setApp_id(com.cmcm.cmgame.ua10.ѓ().Ḕ());
                tokenGetBean.setToken(token);
                List<String> list = new ArrayList<>();
                list.add("cmcp");
                tokenGetBean.setChannel_id(list);
                String request = com.cmcm.cmgame.utils.u2dad.Ḕ(tokenGetBean);
                String url = TokenUrlProvider.getTokenUrl();
                try {
                    Log.d("gamesdk_token", "getTokenUrl: " + url);
                    String response = com.cmcm.cmgame.utils.u13c3.ন(url, null, request);
                    ResponseBean responseBean = (ResponseBean) com.cmcm.cmgame.utils.u2dad.ਐ(new TypeToken<ResponseBean>() {
                    }, response);
                    // Each failure path logs, calls scheduleRetry and passes 3 with a distinct
                    // code to u1644.ନ. The code is 2 when the data has no 'cmcp' entry, 1 when the
                    // response is null or unsuccessful, and 3 on an exception.
                    if (responseBean != null && responseBean.isSuccess()) {
                        GameTokenBean gameTokenBean = null;
                        Map<String, GameTokenBean> data = responseBean.getData();
                        if (data != null) {
                            gameTokenBean = data.get("cmcp");
                        }
                        if (gameTokenBean != null) {
                            long saveExpireTime = gameTokenBean.getExpire_time();
                            Log.d("gamesdk_token", "saveGameTokenToLocal isTempGameToken: " + isTempToken + " expire_time: " + saveExpireTime);
                            GameTokenManager.saveGameToken(gameTokenBean);
                            // Recording the save time here is what makes isTokenStale return false
                            // for the next hour.
                            lastSaveTime = System.currentTimeMillis();
                        } else {
                            Log.d("gamesdk_token", "initGameAccountInfo fail response: " + response);
                            new com.cmcm.cmgame.report.u1644().ନ(3, 2, "请求到的数据为空");
                            scheduleRetry();
                        }
                    } else {
                        Log.d("gamesdk_token", "initGameAccountInfo fail2 response: " + response);
                        scheduleRetry();
                        new com.cmcm.cmgame.report.u1644().ନ(3, 1, "请求失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("gamesdk_token", "initGameAccountInfo fail3 e: " + e.getMessage());
                    scheduleRetry();
                    new com.cmcm.cmgame.report.u1644().ନ(3, 3, "请求异常");
                }
            }

            @Override
            public String ਐ() {
                return "initGameAccountInfo";
            }
        });
    }

    /**
     * 判断 GameToken 是否需要重新请求
     */
    private static boolean isTokenStale() {
        long nowMillis = System.currentTimeMillis();
        if (lastSaveTime == 0) {
            return true;
        }
        // 超过1小时重新请求
        return nowMillis - lastSaveTime > TimeUnit.HOURS.toMillis(1);
    }

    /**
     * 请求失败后重试
     */
    static void scheduleRetry() {
        retryTokenRequest();
    }

    /**
     * 请求 GameToken 重试
     */
    private static void retryTokenRequest() {
        if (retryCount < 3) {
            retryCount += 1;
            requestGameToken();
        } else {
            retryCount = 0;
        }
    }
}
