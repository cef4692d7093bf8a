/*
 * Fetches four kinds of game SDK data on named TaskExecutor background tasks, puts the results in
 * GameDataHolder and caches them as files in the game directory. Classify tabs and game info are
 * requested from endpoints built on SdkEnvironment's base URL, with the app id, ver 0 and the uid.
 * Those two are applied only when their Gson JSON differs from the holder's current value; they
 * are then also written to a file and announced by a local broadcast. Ad config and quit-recommend
 * info are read from a channel-specific or default JSON file, and any non-empty response replaces
 * the holder value and is cached as raw text. Failures are only logged.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.FileHelper;
import com.cmcm.cmgame.utils.HttpHelper;
import com.cmcm.cmgame.utils.PathHelper;
import com.cmcm.cmgame.utils.SdkEnvironment;
import com.cmcm.cmgame.utils.TaskExecutor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDataFetcher {
    /**
     * Both URLs are built once, when the class is initialized, so a base URL set or changed
     * afterwards is not picked up.
     */
    private static final String GAME_INFO_URL = SdkEnvironment.getBaseUrl() + "/xyx_sdk/config/get_game_info";
    private static final String CLASSIFY_TABS_URL = SdkEnvironment.getBaseUrl() + "/xyx_sdk/config/get_classify_tabs";

    public static void fetchGameClassifyData() {
        final String url = CLASSIFY_TABS_URL;
        // Rejects an empty URL or one not starting with http: or https:, which covers a missing
        // base URL, before any task is queued.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            Log.i("gamesdk_GameData","getGameClassifyData error and url: " + url);
            return;
        }

        // The request runs off the calling thread; getName supplies the task's label to
        // TaskExecutor.
        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getName() {
                return "getGameClassifyData";
            }

            @Override
            public void run() {
                try {
                    // 1.请求网络数据
                    Map<String, Object> postData = new HashMap<>(3);
                    postData.put("app_id", SdkEnvironment.getAppId());
                    postData.put("ver", 0);
                    // The uid is sent as its decimal string, not as a number.
                    postData.put("uid", Long.toString(SdkEnvironment.getUid()));
                    ClassifyTabsResponse classifyTabs = HttpHelper.requestObject(CLASSIFY_TABS_URL, postData, ClassifyTabsResponse.class);

                    // A null result and a non-success status are both logged and leave the holder,
                    // the file and listeners untouched.
                    if (null != classifyTabs) {
                        // 2.解析数据
                        if (classifyTabs.isSuccess()) {
                            // 3.把数据缓存本地
                            CmGameClassifyTabsInfo localInfo = GameDataHolder.getClassifyTabsInfo();
                            CmGameClassifyTabsInfo remoteInfo = classifyTabs.getData();
                            // Both sides are compared as Gson JSON strings. Gson renders a null
                            // local value as "null", so with nothing held yet any remote data
                            // counts as different and gets applied.
                            String localInfoStr = new Gson().toJson(localInfo);
                            String remoteInfoStr = new Gson().toJson(remoteInfo);

                            if (!TextUtils.equals(localInfoStr, remoteInfoStr)) {
                                Log.i("gamesdk_GameData","getGameClassifyData success and net data is not equal to local data");

                                // 3.1保存服务端数据
                                remoteInfo.setFromRemote(true);
                                // The holder is updated before the broadcast, so receivers that
                                // read GameDataHolder on the action already see the new tabs.
                                GameDataHolder.setClassifyTabsInfo(remoteInfo);

                                // 3.2本地缓存
                                File gameDir = FileHelper.getGameDir(SdkEnvironment.getContext());
                                // Without a game directory only the file cache is skipped; the
                                // holder update and the broadcast still happen.
                                if (gameDir != null) {
                                    String cacheFilePath = PathHelper.asDirectoryPath(gameDir.getPath())
                                            + "cmgamenet_classify_info.json";
                                    // The file holds the Gson re-serialization of the remote
                                    // object, including the fromRemote flag set above, not the raw
                                    // response.
                                    FileHelper.writeText(cacheFilePath, new Gson().toJson(remoteInfo));
                                }

                                // 3.3发出游戏分类配置数据更新的Action
                                LocalBroadcastManager.getInstance(SdkEnvironment.getContext())
                                        .sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                            } else {
                                Log.i("gamesdk_GameData","getGameClassifyData success and net data is equal to local data");
                            }
                        } else {
                            // Non-success responses log the ret code from the response status.
                            Log.e("gamesdk_GameData","Request " + CLASSIFY_TABS_URL + " error and ret:" + classifyTabs.getStatus().getRet());
                        }
                    } else {
                        Log.e("gamesdk_GameData","Request " + CLASSIFY_TABS_URL + " error");
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData","GetGameClassifyData error", e);
                }
            }
        });
    }

    public static void fetchGameAdConfig(final String channelId, final boolean isDebugSdk) {
        final String url;
        // A debug SDK always reads the default path and ignores channelId.
        if (isDebugSdk) {
            url = "https://superman.cmcm.com/gamesdk/default/cmgamesdk_ad_config.json";
        } else {
            url = "https://superman.cmcm.com/gamesdk/" + channelId + "/cmgamesdk_ad_config.json";
        }

        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getName() {
                return "getGameAdConfigData";
            }

            @Override
            public void run() {
                String response = null;

                try {
                    response = HttpHelper.requestString(url, null, null);
                    Log.i("gamesdk_GameData","getGameAdConfigData got response:" + response.length());

                    // Empty responses change nothing; any non-empty one replaces the holder value,
                    // with no comparison against local data.
                    if (!TextUtils.isEmpty(response)) {
                        CmGameAdConfig adConfig = new Gson().fromJson(response, CmGameAdConfig.class);

                        // Marks the config as coming from the network before it is shared through
                        // the holder.
                        adConfig.setFromRemote(true);
                        GameDataHolder.setGameAdConfig(adConfig);

                        File gameDir = FileHelper.getGameDir(SdkEnvironment.getContext());
                        if (gameDir != null) {
                            String cacheFilePath = PathHelper.asDirectoryPath(gameDir.getPath())
                                    + "cmgamenet_ad_config.json";
                            // The raw response text is cached, unlike the classify and game-info
                            // paths, which write re-serialized objects.
                            FileHelper.writeText(cacheFilePath, response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData","GetGameAdConfigData error", e);
                }
            }
        });
    }


    public static void fetchGameData() {
        final String url = GAME_INFO_URL;
        // Same URL guard as the classify fetch, applied to the game-info endpoint.
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            Log.i("gamesdk_GameData","getGameData error and url: " + url);
            return;
        }

        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getName() {
                return "getGameData";
            }

            @Override
            public void run() {
                try {
                    // 1.请求网络数据
                    Map<String, Object> postData = new HashMap<>(3);
                    postData.put("app_id", SdkEnvironment.getAppId());
                    postData.put("ver", 0);
                    postData.put("uid", Long.toString(SdkEnvironment.getUid()));
                    // Uses the same request body as the classify fetch, parsed into
                    // GameInfoResponse.
                    GameInfoResponse gameSdkInfo = HttpHelper.requestObject(GAME_INFO_URL, postData, GameInfoResponse.class);

                    if (null != gameSdkInfo) {
                        // 2.解析数据
                        if (gameSdkInfo.isSuccess()) {
                            // 3.把数据缓存本地
                            CmGameSdkInfo localInfo = GameDataHolder.getGameSdkInfo();
                            CmGameSdkInfo remoteInfo = gameSdkInfo.getData();
                            String localInfoStr = new Gson().toJson(localInfo);
                            String remoteInfoStr = new Gson().toJson(remoteInfo);
                            // A non-null remote that differs from the held info, judged by Gson
                            // JSON, is applied; identical data only logs.
                            if (!TextUtils.equals(localInfoStr, remoteInfoStr)) {
                                Log.i("gamesdk_GameData","getGameData success and net data is not equal to local data");
                                // 3.1保存服务端数据
                                remoteInfo.setFromRemote(true);
                                GameDataHolder.setGameSdkInfo(remoteInfo);

                                // 3.2本地缓存
                                File gameDir = FileHelper.getGameDir(SdkEnvironment.getContext());
                                if (gameDir != null) {
                                    String cacheFilePath = PathHelper.asDirectoryPath(gameDir.getPath())
                                            + "cmgamenetinfo.json";
                                    // Cached as cmgamenetinfo.json in the game directory, written
                                    // from the re-serialized remote object.
                                    FileHelper.writeText(cacheFilePath, new Gson().toJson(remoteInfo));
                                }

                                // 3.3发出游戏配置数据更新的Action
                                LocalBroadcastManager.getInstance(SdkEnvironment.getContext())
                                        .sendBroadcast(new Intent("action_game_info_update"));
                            } else {
                                Log.i("gamesdk_GameData","getGameData success and net data is equal to local data");
                            }
                        } else {
                            Log.e("gamesdk_GameData","Request " + GAME_INFO_URL + " error and ret:" + gameSdkInfo.getStatus().getRet());
                        }
                    } else {
                        Log.e("gamesdk_GameData","Request " + GAME_INFO_URL + " error");
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData","GetGameData error", e);
                }
            }
        });
    }

    public static void fetchQuitRecommendInfo(final String channelId, final boolean isDebugSdk) {
        final String url;
        if (isDebugSdk) {
            // Debug builds use the default path, the others a path derived from channelId.
            url = "https://superman.cmcm.com/gamesdk/default/cmgamesdk_quit_recommend_info.json";
        } else {
            url = "https://superman.cmcm.com/gamesdk/" + channelId + "/cmgamesdk_quit_recommend_info.json";
        }

        TaskExecutor.execute(new TaskExecutor.NamedTask() {
            @Override
            public String getName() {
                return "getQuitRecommendInfoData";
            }

            @Override
            public void run() {
                String response = null;

                try {
                    response = HttpHelper.requestString(url, null, null);
                    Log.i("gamesdk_GameData","getQuitRecommendInfoData got response:" + response.length());

                    if (!TextUtils.isEmpty(response)) {
                        // The TypeToken keeps the list's element type, so Gson builds
                        // QuitRecommendItemBean objects rather than generic maps.
                        List<CmQuitRecommendInfo.QuitRecommendItemBean> list = new Gson().fromJson(response, new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>() {
                        }.getType());
                        // A new info object wraps the parsed list and always replaces the held
                        // one, with no comparison against local data.
                        CmQuitRecommendInfo quitRecommendInfo = new CmQuitRecommendInfo();
                        quitRecommendInfo.setFromRemote(true);
                        quitRecommendInfo.setQuitGameList(list);
                        GameDataHolder.setQuitRecommendInfo(quitRecommendInfo);
                        File gameDir = FileHelper.getGameDir(SdkEnvironment.getContext());
                        if (gameDir != null) {
                            String cacheFilePath = PathHelper.asDirectoryPath(gameDir.getPath())
                                    + "cmgamenet_quit_recommend_info.json";
                            // The raw response is cached, so the file keeps the plain JSON list
                            // format rather than the wrapper object.
                            FileHelper.writeText(cacheFilePath, response);
                        }
                    }
                } catch (Exception e) {
                    Log.e("gamesdk_GameData","GetQuitRecommendInfoData error", e);
                }
            }
        });
    }

}
