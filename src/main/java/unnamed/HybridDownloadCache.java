/*
 * Download store that always updates a MemoryCache and copies records to a DatabaseCache. For ids
 * in syncedIds, writes go straight to the database. Other ids reach it through sync messages:
 * sendDelayedSync queues the id on a private HandlerThread, which copies the model, error state
 * and segments, then adds the id to syncedIds. updateTotalBytes, updateErrorWithTime and
 * updateDownloadedBytes force or wait for that copy, then write directly and remove the id.
 * currentId, waitingThread and LockSupport park/unpark coordinate caller threads with the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public class HybridDownloadCache implements MessageSender {

    /**
     * Only wakes up the waiting thread.
     */
    private static final int STOP_MESSAGE = 0;

    /**
     * Holds the caller thread parked in syncNow or updateDownloadedBytes; it is volatile so the
     * handler thread sees it before unparking and clearing it.
     */
    private volatile Thread waitingThread;

    /**
     * Written on the handler thread and read or removed on caller threads, which is why the list
     * is synchronized.
     */
    private final List<Integer> syncedIds = Collections.synchronizedList(new ArrayList<Integer>());
    // the id which is in processing and is wait lock
    private AtomicInteger currentId = new AtomicInteger();

    private Handler handler;

    private final MemoryCache memoryCache = new MemoryCache();
    private final DatabaseCache database = new DatabaseCache();
    /**
     * Read once at construction, so later config changes do not affect an existing instance.
     */
    private final long syncDelayMillis = DownloadConfig.getInstance().syncDelayMillis;

    public HybridDownloadCache() {
        // Each instance starts its own HandlerThread, so sync messages for that instance run one
        // at a time, in order.
        HandlerThread thread = new HandlerThread(ThreadNameHelper.getThreadName("RemitHandoverToDB"));
        thread.start();
        handler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The message code is the download id; code 0 is the stop message, and a currentId
                // of 0 means no sync is running.
                final int downloadId = msg.what;
                if (downloadId == STOP_MESSAGE) {
                    if (waitingThread != null) {
                        LockSupport.unpark(waitingThread);
                        waitingThread = null;
                    }
                    return false;
                }

                // currentId is set before the copy so callers can tell this id is being synced.
                // The finally block resets it and wakes a waiter even if the copy throws.
                try {
                    currentId.set(downloadId);
                    syncToDb(downloadId);
                    syncedIds.add(downloadId);
                } finally {
                    currentId.set(0);
                    if (waitingThread != null) {
                        LockSupport.unpark(waitingThread);
                        waitingThread = null;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Drops any queued sync for the id. If the handler is copying this id right now, the caller
     * parks until that copy ends; otherwise the copy runs at once on the caller's thread.
     */
    private void syncNow(int downloadId) {
        handler.removeMessages(downloadId);
        if (currentId.get() == downloadId) {
            waitingThread = Thread.currentThread();
            handler.sendEmptyMessage(STOP_MESSAGE);
            LockSupport.park();
        } else {
            syncToDb(downloadId);
        }
    }

    private boolean isNotPending(int downloadId) {
        return !syncedIds.contains(downloadId);
    }

    /**
     * Copies the memory model first, then the error state, then each connection segment.
     */
    private void syncToDb(int downloadId) {
        if (FileDownloadLog.enabled) {
            FileDownloadLog.log(this, "sync cache to db %d", downloadId);
        }

        database.update(memoryCache.findModel(downloadId));
        final List<ConnectionModel> segments = memoryCache.findSegments(downloadId);
        database.updateErrorState(downloadId);
        for (ConnectionModel segment : segments) {
            database.updateSegment(segment);
        }
    }

    @Override
    public void clear() {
        memoryCache.clear();
        database.clear();
    }

    @Override
    public void insert(FileDownloadModel downloadModel) {
        // Memory is always updated; the database is written here only if the id is in syncedIds.
        memoryCache.insert(downloadModel);
        if (isNotPending(downloadModel.ⶭ())) {
            return;
        }

        database.insert(downloadModel);
    }

    @Override
    public boolean remove(int id) {
        // Both stores drop the record, and the result reported is the one from memory.
        database.remove(id);
        return memoryCache.remove(id);
    }

    @Override
    public void update(FileDownloadModel downloadModel) {
        memoryCache.update(downloadModel);
        if (isNotPending(downloadModel.ⶭ())) {
            return;
        }

        database.update(downloadModel);
    }

    @Override
    public void updateDownloadedBytes(int downloadId, long sofar) {
        memoryCache.updateDownloadedBytes(downloadId, sofar);

        // For an id in syncedIds, the bytes are written at once. Otherwise any queued sync is
        // dropped, and if that id is mid-copy the caller parks until the copy ends and then writes
        // the bytes. If no copy is running, the database is not written here.
        if (!isNotPending(downloadId)) {
            database.updateDownloadedBytes(downloadId, sofar);
        } else {
            handler.removeMessages(downloadId);
            if (currentId.get() == downloadId) {
                waitingThread = Thread.currentThread();
                handler.sendEmptyMessage(STOP_MESSAGE);

                // wait for the running sync of this id to finish
                LockSupport.park();

                database.updateDownloadedBytes(downloadId, sofar);
            }
        }

        // The (Integer) cast selects remove(Object); without it, id 5 would remove the element at
        // index 5 instead of the value 5.
        syncedIds.remove((Integer) downloadId);
    }

    @Override
    public StatusRange getStatusRange() {
        // The database is queried over the id range that the memory cache has seen.
        return database.queryRange(memoryCache.minId, memoryCache.maxId);
    }

    @Override
    public void removeById(int id) {
        memoryCache.removeById(id);

        if (isNotPending(id)) {
            return;
        }

        database.removeById(id);
    }

    @Override
    public void updateTotalBytes(int downloadId, long totalBytes) {
        memoryCache.updateTotalBytes(downloadId, totalBytes);
        // An id that has not been copied is copied now, so the total-bytes write below lands on an
        // existing row.
        if (isNotPending(downloadId)) {
            syncNow(downloadId);
        }

        database.updateTotalBytes(downloadId, totalBytes);

        syncedIds.remove((Integer) downloadId);
    }

    @Override
    public void updateConnectionCount(int downloadId, int taskCount) {
        memoryCache.updateConnectionCount(downloadId, taskCount);
        if (isNotPending(downloadId)) {
            return;
        }

        database.updateConnectionCount(downloadId, taskCount);
    }

    @Override
    public void updateErrorState(int downloadId) {
        memoryCache.updateErrorState(downloadId);
        if (isNotPending(downloadId)) {
            return;
        }

        database.updateErrorState(downloadId);
    }

    @Override
    public void updateFileInfo(int downloadId, String filename,
                               long totalBytes, long downloadedBytes, int state) {
        memoryCache.updateFileInfo(downloadId, filename, totalBytes, downloadedBytes, state);
        if (isNotPending(downloadId)) {
            return;
        }

        database.updateFileInfo(downloadId, filename, totalBytes, downloadedBytes, state);
    }

    @Override
    public void sendDelayedSync(int downloadId) {
        // Each call queues one more message, so calling it twice for id 7 queues two;
        // removeMessages(7) in syncNow or updateDownloadedBytes clears both.
        handler.sendEmptyMessageDelayed(downloadId, syncDelayMillis);
    }

    @Override
    public void updateSegment(ConnectionModel segment) {
        memoryCache.updateSegment(segment);
        if (isNotPending(segment.Ḕ())) {
            return;
        }

        database.updateSegment(segment);
    }

    @Override
    public FileDownloadModel findModel(int id) {
        // Reads come only from memory, which every update path writes first.
        return memoryCache.findModel(id);
    }

    @Override
    public List<ConnectionModel> findSegments(int id) {
        return memoryCache.findSegments(id);
    }

    @Override
    public void updateErrorWithTime(int id, Throwable ex, long errorTaken) {
        memoryCache.updateErrorWithTime(id, ex, errorTaken);

        // As in updateTotalBytes, the record is copied first, then the error is written directly
        // and the id is taken out of syncedIds.
        if (isNotPending(id)) {
            syncNow(id);
        }

        database.updateErrorWithTime(id, ex, errorTaken);
        syncedIds.remove((Integer) id);
    }

    @Override
    public void updateProgressWithTime(int id, int soFarRatio, long soFarBytes) {
        memoryCache.updateProgressWithTime(id, soFarRatio, soFarBytes);
        if (isNotPending(id)) {
            return;
        }

        database.updateProgressWithTime(id, soFarRatio, soFarBytes);
    }

    @Override
    public void updateError(int id, Throwable ex) {
        memoryCache.updateError(id, ex);
        if (isNotPending(id)) {
            return;
        }

        database.updateError(id, ex);
    }

    @Override
    public void updateEtagInfo(int id, long totalBytes, String etag, String filename) {
        memoryCache.updateEtagInfo(id, totalBytes, etag, filename);
        if (isNotPending(id)) {
            return;
        }

        database.updateEtagInfo(id, totalBytes, etag, filename);
    }

    @Override
    public void updateProgress(int id, long sofar) {
        memoryCache.updateProgress(id, sofar);
        if (isNotPending(id)) {
            return;
        }
        database.updateProgress(id, sofar);
    }

    /**
     * Each getSender call builds a new instance with its own handler thread.
     */
    public static class HybridDownloadCacheFactory implements DownloadUtils.MessageSenderProvider {

        @Override
        public MessageSender getSender() {
            return new HybridDownloadCache();
        }
    }
}
