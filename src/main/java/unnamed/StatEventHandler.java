/*
 * Queues stat records onto a dedicated Handler and does all of their database work in
 * handleMessage on that handler's thread, so these operations run one at a time. saveStat,
 * saveJsonStat, flush and trimStats only post messages. A trim that finds enough rows runs call()
 * inside a database transaction, which deletes expired rows, reads everything left and deletes it
 * by session id. The list it returns goes to StatCacheSaver. A message that hits a locked database
 * is posted again, through retryMessage, after a delay.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.net.NetParamsUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.cache.repository.Stat;
import com.obraren.sceneadsdk.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so the trim step can pass itself to runInTransaction; call() must only run
 * in that way, inside the transaction.
 */
final class StatEventHandler implements Handler.Callback, Callable<List<Stat>> {

    private static final int MSG_SAVE_JSON = 102;
    private static final int MSG_SAVE_STAT = 104;
    private static final int MSG_FLUSH = 101;
    private static final int MSG_TRIM = 103;

    private final StatCacheSaver cacheSaver;
    private final Handler mDetectStatsHandler;
    private final StateListener callback;
    /**
     * Volatile because it is written on the handler thread. It becomes true only after the tracker
     * task has actually been replaced.
     */
    private volatile boolean invalidationHooked = false;

    StatEventHandler(JsonCallback callback, StateListener statsCallback) {
        this.cacheSaver = new StatCacheSaver(callback);
        this.callback = statsCallback;
        // This object is the handler's Callback, so every message posted below comes back to
        // handleMessage.
        this.mDetectStatsHandler = HandlerUtils.createHandler(StringCipher.decrypt(""), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message == null) {
            return false;
        }
        // Attempted before each message until it succeeds once, so the tracker is patched before
        // database work that could trigger it.
        hookInvalidationTracker();
        try {
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            retryMessage(message, e);
        }
        // Returning false lets the Handler's own handleMessage run as well, which is the standard
        // Handler.Callback contract.
        return false;
    }

    private void dispatchMessage(Message message) {
        Object payload = message.obj;
        switch (message.what) {
            case MSG_TRIM:
                HandlerUtils.log(StringCipher.decrypt(""));
                int maxCount;
                // A retried message carries its original object wrapped in MessagePayload, so each
                // case unwraps it before casting.
                if (payload instanceof MessagePayload) {
                    maxCount = (int) ((MessagePayload) payload).payload;
                } else {
                    // maxCount was autoboxed when posted, so this cast unboxes the Integer.
                    maxCount = (int) payload;
                }
                int dbCount = 0;
                try {
                    dbCount = StatRepository.getStatDao().count();
                } catch (Exception e) {
                    LogUtils.loge(StringCipher.decrypt(""), e);
                }
                // A failed count leaves dbCount at 0, which skips both the state callback and the
                // trim.
                if (callback != null && dbCount != 0) {
                    callback.onStateChanged(2);
                }
                // With trimAll, maxCount is 0, so any non-empty table is drained. For example,
                // trimStats(50) with 30 rows drains nothing, but still fires the state callback.
                if (dbCount != 0 && dbCount >= maxCount) {
                    List<Stat> stats = StatRepository.getDatabase().runInTransaction(this);
                    cacheSaver.save(stats);
                    HandlerUtils.log(StringCipher.decrypt("") + stats);
                }
                return;
            case MSG_SAVE_JSON:
                JSONObject json;
                if (payload instanceof MessagePayload) {
                    json = (JSONObject) ((MessagePayload) payload).payload;
                } else {
                    json = (JSONObject) payload;
                }
                List<Stat> aliveStats = HandlerUtils.parseStats(json);
                // A null or empty parse result is skipped, so no empty insert is issued.
                if (aliveStats != null && !aliveStats.isEmpty()) {
                    StatRepository.getStatDao().insertAll(aliveStats);
                    HandlerUtils.log(StringCipher.decrypt("") + aliveStats);
                }
                return;
            case MSG_FLUSH:
                StatRepository.getStatDao().cleanUp();
                StatRepository.getStatDao().deleteExpired();
                HandlerUtils.log(StringCipher.decrypt(""));
                return;
            case MSG_SAVE_STAT:
                Stat stat;
                if (payload instanceof MessagePayload) {
                    stat = (Stat) ((MessagePayload) payload).payload;
                } else {
                    stat = (Stat) payload;
                }
                StatRepository.getStatDao().insert(stat);
                HandlerUtils.log(StringCipher.decrypt("") + stat);
                return;
        }
    }

    /**
     * Wraps a message's original object so that retryMessage can tell a message that has already
     * been retried from a fresh one.
     */
    private static class MessagePayload {
        int retryCount;
        Object payload;
    }

    void saveStat(String category, JSONObject content) {
        Stat obj = HandlerUtils.buildStat(category, content);
        Message msg = mDetectStatsHandler.obtainMessage(MSG_SAVE_STAT, obj);
        mDetectStatsHandler.sendMessage(msg);
    }

    void saveJsonStat(JSONObject json) {
        // Common parameters are added on the calling thread, before the message is posted.
        json = NetParamsUtils.appendCommonParams(json);

        Message msg = mDetectStatsHandler.obtainMessage(MSG_SAVE_JSON, json);
        mDetectStatsHandler.sendMessage(msg);
    }

    void flush() {
        Message msg = mDetectStatsHandler.obtainMessage(MSG_FLUSH);
        mDetectStatsHandler.sendMessage(msg);
    }

    void trimAll() {
        trimStats(0);
    }

    void trimStats(int maxCount) {
        Message msg = mDetectStatsHandler.obtainMessage(MSG_TRIM, maxCount);
        mDetectStatsHandler.sendMessage(msg);
    }


    @Override
    public List<Stat> call() throws Exception {
        // Expired rows are removed first, so they are never returned or handed to the saver.
        StatRepository.getStatDao().deleteExpired();
        List<Stat> stats;
        try {
            stats = StatRepository.getStatDao().queryAll();
        } catch (Exception e) {
            // A failed query is treated as an empty list, and an empty list returns before any
            // rows are deleted.
            stats = new ArrayList<>();
            LogUtils.loge(StringCipher.decrypt(""), e);
        }
        List<String> keys = new ArrayList<>();
        if (stats.isEmpty()) {
            return stats;
        }
        for (Stat stat : stats) {
            keys.add(stat.sessionId);
        }
        // Deleting by the session ids just read, inside the same transaction, means each row is
        // handed out only once.
        StatRepository.getStatDao().deleteBySessionIds(keys);
        return stats;
    }

    private void hookInvalidationTracker() {
        if (invalidationHooked) {
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field field;
            // Replaces a Runnable field of Room's InvalidationTracker, found by reflection, with a
            // wrapper that logs exceptions instead of letting them propagate.
            field = tracker.getClass().getDeclaredField(StringCipher.decrypt(""));
            field.setAccessible(true);
            Runnable original = (Runnable) field.get(tracker);
            if (original == null) {
                // Returning while the field is null leaves invalidationHooked false, so the hook
                // is attempted again on the next message.
                return;
            }
            // 包装原有的刷新任务，捕获其抛出的异常
            Runnable replacement = new Runnable() {
                @Override
                public void run() {
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtils.loge(StringCipher.decrypt(""), e);
                    }
                }
            };
            field.set(tracker, replacement);
            invalidationHooked = true;
        } catch (Exception e) {
            LogUtils.loge(StringCipher.decrypt(""), e);
        }
    }

    // 数据库被锁时延迟重发消息
    private void retryMessage(Message message, SQLiteDatabaseLockedException e) {
        Object payload = message.obj;
        // On the first lock, the object is wrapped with retryCount 1 and reposted after three
        // seconds. On each later lock, retryCount is still 1, so any open transaction is ended and
        // the message is reposted after five seconds.
        if (payload instanceof MessagePayload) {
            if (((MessagePayload) payload).retryCount == 1) {
                if (StatRepository.getDatabase().inTransaction()) {
                    StatRepository.getDatabase().endTransaction();
                }
                LogUtils.logd(StringCipher.decrypt(""),
                        StringCipher.decrypt(""));
                mDetectStatsHandler.sendMessageDelayed(Message.obtain(message), 5000);
            } else {
                throw e;
            }
        } else {
            MessagePayload messagePayload = new MessagePayload();
            messagePayload.retryCount = 1;
            messagePayload.payload = payload;
            // message.obj is replaced before Message.obtain copies the message, so the repost
            // carries the wrapper.
            message.obj = messagePayload;
            LogUtils.logd(StringCipher.decrypt(""),
                    StringCipher.decrypt(""));
            mDetectStatsHandler.sendMessageDelayed(Message.obtain(message), 3 * 1000);
        }
    }
}
