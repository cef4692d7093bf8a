/*
 * Keeps downloaded files in a folder inside the application's cache directory and tracks the
 * download tasks it starts, so they can be paused and later restarted. download adds each new task
 * to runningTasks before configuring and starting it. pauseAll pauses the tasks still running,
 * records each one's URL, file name and first listener as a PausedTask, and empties runningTasks.
 * resumeAll then starts a fresh download for each record and empties pausedTasks. All three
 * methods synchronize on the class, so both shared lists change under one lock.
 */
package unnamed;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.u1517;
import com.liulishuo.filedownloader.u453;
import com.liulishuo.filedownloader.u928;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载缓存
 */
class DownloadCache {
    private static final String ROOT_FOLDER = StringCipher.encrypt("");
    /**缓存文件夹*/
    private static final String CACHE_FOLDER = StringCipher.encrypt("");

    /**正在执行的下载任务*/
    private static final List<BaseDownloadTask> runningTasks = new ArrayList<>();
    /**暂停的下载任务*/
    private static final List<PausedTask> pausedTasks = new ArrayList<>();

    /**
     * Returns null for a null or empty URL; getFullPath does not check for this, and string
     * concatenation turns the null into the text null at the end of the path.
     */
    static String getCacheFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The suffix starts at the last occurrence of a separator string and includes it; if that
        // string does not occur, lastIndexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        String format = url.substring(url.lastIndexOf(StringCipher.encrypt("")));
        return EncodeUtils.encodeUrl(url) + format;
    }

    static String getFilePath(String fileName) {
        // Joins the cache directory, CACHE_FOLDER and the file name with the platform separator.
        return getDownloadDir() + File.separator + fileName;
    }

    static String getDownloadDir() {
        return getCacheDir2() + File.separator + CACHE_FOLDER;
    }

    static String getFullPath(String url) {
        String fileName = getCacheFileName(url);
        return getFilePath(fileName);
    }

    /**
     * 暂停所有正在执行中的下载任务
     */
    static synchronized void pauseAll() {
        // Only tasks that are still running are paused and recorded; all others are dropped by the
        // clear below.
        for (BaseDownloadTask task : runningTasks) {
            if (task.isRunning()) {
                task.pause();
                PausedTask pausedTask = new PausedTask();
                pausedTask.url = task.getUrl();
                // Only the last path segment is kept, because download rebuilds the full path from
                // the file name under the download directory.
                pausedTask.fileName = new File(task.getPath()).getName();
                // For a u453 task whose Ɫ() result is non-empty, its first element is held through
                // a WeakReference, so the record does not keep it alive.
                if (task instanceof u453) {
                    u453 fileTask = (u453) task;
                    if (fileTask.Ɫ() != null && fileTask.Ɫ().size() > 0) {
                        pausedTask.listenerRef = new WeakReference<>(fileTask.Ɫ().get(0));
                    }
                }
                pausedTasks.add(pausedTask);
            }
        }
        // Every task leaves runningTasks here, whether paused or not; resumed ones come back
        // through download.
        runningTasks.clear();
    }

    static String getCacheDir2() {
        return SceneAdSdk.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * 开始下载
     */
    static synchronized void download(String url, String fileName, BaseDownloadTask.FinishListener listener) {
        // The task is added to runningTasks before configuration so pauseAll can find it; nothing
        // in this class removes it when it ends, so only pauseAll empties the list.
        BaseDownloadTask downloadTask = u928.ᡘ().ѓ(url);
        runningTasks.add(downloadTask);

        // The path is built from fileName alone, so a resumed task writes to the same file as the
        // paused one did.
        downloadTask.setPath(getFilePath(fileName))
                .ಯ(url)
                .ڷ(true)
                .ʆ(3)
                .ا(1000)
                .ڍ(task -> {
                    // listener is optional; when it is null, events are only logged.
                    if (listener != null) {
                        listener.over(task);
                    }
                })
                .ਜ਼(new u1517() {

                    @Override
                    protected void ন(BaseDownloadTask task) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt(""));
                    }

                    @Override
                    protected void ѓ(BaseDownloadTask task, Throwable e) {
                        LogUtils.loge(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt("") + e.getMessage());
                        LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt(""));
                        // Besides logging, this override is the only one in the anonymous object
                        // that calls listener, so listener can be reached from here and from the
                        // lambda above.
                        BaseDownloadTask.FinishListener listener1 = listener;
                        if (listener1 != null) {
                            listener1.over(task);
                        }
                    }

                    @Override
                    protected void ᾠ(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag()
                                + StringCipher.encrypt("") + retryingTimes + StringCipher.encrypt("")
                                + Thread.currentThread());
                    }

                    @Override
                    protected void ᑛ(BaseDownloadTask task) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt(""));
                    }

                    @Override
                    protected void ᆤ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt(""));
                    }

                    @Override
                    protected void ⶭ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + task.getTag() + StringCipher.encrypt("") + totalBytes + StringCipher.encrypt("") + soFarBytes);
                    }
                });
        downloadTask.start();
    }

    /**
     * 如果有暂停的下载任务，就继续下载
     */
    static synchronized void resumeAll() {
        // The weakly held listener may have been collected already, in which case the download
        // restarts with no listener.
        for (PausedTask pausedTask : pausedTasks) {
            BaseDownloadTask.FinishListener adListener = null;
            if (pausedTask.listenerRef != null) {
                adListener = pausedTask.listenerRef.get();
            }
            LogUtils.logi(null, StringCipher.encrypt("") + pausedTask.url + StringCipher.encrypt("") + pausedTask.fileName);
            // download takes the same class lock, which this thread already holds, so the
            // re-entrant call does not block; it adds a new task to runningTasks.
            download(pausedTask.url, pausedTask.fileName, adListener);
        }
        // Clearing after the loop means a second resumeAll call does not restart the same records
        // again.
        pausedTasks.clear();
    }

    /**
     * pauseAll writes these fields directly and resumeAll reads them, since the outer class can
     * reach a nested class's private members.
     */
    private static final class PausedTask {
        private String url;
        private String fileName;
        private WeakReference<BaseDownloadTask.FinishListener> listenerRef;
    }
}
