/*
 * Process-wide singleton that sends game requests through the u1021 request builder, parses each
 * JSON reply with fastjson into a game response, caches the latest successful result and reports
 * to the caller's u145b callback through u1b09. Every request method has the same shape: it builds
 * a URL from ue45.ন() plus path parts, attaches a reply handler and an error handler, and calls
 * request(). It also reads and writes a timestamp, a string and a flag in SharedPreferences, and
 * holds a volatile progress value that is only stored and returned.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.net.u1021;
import com.obraren.sceneadsdk.base.net.u145b;
import com.obraren.sceneadsdk.base.net.u1b09;
import com.obraren.sceneadsdk.base.net.ue45;

import org.json.JSONException;
import org.json.JSONObject;

public class GameRepository {
    /**
     * volatile is required by the double-checked locking in getInstance, so that no thread sees a
     * partly constructed instance.
     */
    private static volatile GameRepository instance;
    /**
     * Every successful reply handler overwrites this, so the last reply to arrive wins whichever
     * request it came from. volatile makes the newest result visible across threads.
     */
    private volatile BaoQuGameResponse cachedResponse;
    /**
     * This is the application context, captured once in the constructor, so
     * SceneAdSdk.getApplication must already return it when the singleton is first created.
     */
    private Context context;

    public static GameRepository getInstance() {
        if (instance == null) {
            synchronized (GameRepository.class) {
                if (instance == null) {
                    instance = new GameRepository();
                }
            }
        }
        return instance;
    }

    private GameRepository() {
        context = SceneAdSdk.getApplication();
    }

    public void fetchGameA(u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");

        // On success the reply goes to onGameResponse; on failure only error.getMessage() is
        // forwarded to u1b09.ਐ with the same callback.
        u1021.requestBuilder(context)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameResponse(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    public void fetchGameB(u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");

        u1021.requestBuilder(context)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameResponseRetry(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    /**
     * A null parse result is reported to u1b09.ਐ with an empty message and leaves the cache
     * untouched. Otherwise the cache is replaced before the callback runs, so getCachedResponse
     * already returns the new value inside the callback.
     */
    private void onGameResponse(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    /**
     * This handler has exactly the same body as onGameResponse; the name does not change its
     * behavior.
     */
    private void onGameResponseRetry(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    public BaoQuGameResponse getCachedResponse() {
        return cachedResponse;
    }

    /**
     * If put throws, the exception is dropped and the request still goes out with whatever fields
     * were added. With Android's JSONObject, a null value removes its key, so that field is simply
     * left out of the body.
     */
    public void postGameRequest(String key, String value, u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");

        JSONObject body = new JSONObject();
        try {
            body.put(StringCipher.encrypt(""), key);
            body.put(StringCipher.encrypt(""), value);
        } catch (JSONException e) {
            // ignore
        }

        // Same chain as fetchGameA, with the body passed to ন before the URL.
        u1021.requestBuilder(context)
                .ন(body)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameSubmitResponse(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    private void onGameSubmitResponse(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    /**
     * Stores the current wall-clock time in milliseconds. apply() writes to disk in the
     * background, but the new value is visible to reads in this process at once.
     */
    public void saveLastRequestTime() {
        context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .edit()
                .putLong(StringCipher.encrypt(""), System.currentTimeMillis())
                .apply();
    }

    public void saveString(String value) {
        context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .edit()
                .putString(StringCipher.encrypt(""), value)
                .apply();
    }

    /**
     * Delivers the cached result first when both it and the callback exist, then always refreshes.
     * The callback can therefore run twice: once with older data and once with the refreshed
     * result or an error. With a null callback, the cached delivery is skipped but the refresh
     * still runs.
     */
    public void loadGame(u145b<BaoQuGameResponse> callback) {
        if (cachedResponse != null && callback != null) {
            u1b09.ন(callback, cachedResponse);
        }
        refreshGame(callback);
    }

    public void refreshGame(u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");

        u1021.requestBuilder(context)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameRefreshResponse(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    /**
     * This only ever writes true; isFlagSet reads the boolean with false as its default.
     */
    public void markFlagSet() {
        context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .edit()
                .putBoolean(StringCipher.encrypt(""), true)
                .apply();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * volatile makes a value set through setProgress on one thread visible to getProgress on
     * another.
     */
    private volatile float progress;

    private void onGameRefreshResponse(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    public void fetchGameC(u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");
        u1021.requestBuilder(context)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameDetailResponse(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    private void onGameDetailResponse(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    public void fetchGameList(u145b<BaoQuGameResponse> callback) {
        String url = ue45.ন() + StringCipher.encrypt("") + StringCipher.encrypt("");

        u1021.requestBuilder(context)
                .ᡘ(url)
                .ѓ(1)
                .Ꮴ(response -> onGameListResponse(callback, response))
                .ਐ(error -> u1b09.ਐ(callback, error.getMessage()))
                .ঐ()
                .request();
    }

    private void onGameListResponse(u145b<BaoQuGameResponse> callback, JSONObject response) {
        BaoQuGameResponse result;
        result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);

        if (result == null) {
            u1b09.ਐ(callback, "");
            return;
        }

        cachedResponse = result;
        u1b09.ন(callback, result);
    }

    /**
     * Returns null when no string has been saved under the key; getSavedTime likewise returns 0
     * when nothing is stored.
     */
    public String getSavedString() {
        return context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .getString(StringCipher.encrypt(""), null);
    }

    public long getSavedTime() {
        return context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .getLong(StringCipher.encrypt(""), 0);
    }

    public boolean isFlagSet() {
        return context.getSharedPreferences(StringCipher.encrypt(""), Context.MODE_PRIVATE)
                .getBoolean(StringCipher.encrypt(""), false);
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
