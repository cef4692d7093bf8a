/*
 * Singleton that enqueues file downloads with Android's DownloadManager and cleans up once they
 * are done. downloadInBackground runs startDownload on a new thread. For a non-empty tag,
 * startDownload records the tag against the download id and as pending, and also as a pending
 * install when needInstall is set. Two receivers registered in the constructor drain these lists:
 * on completion the file path is passed to DeviceUtils.deleteFile and the tag is dropped, and a
 * matching package broadcast drops the pending install. When both lists are empty, release
 * unregisters the receivers and clears the singleton, so the next getInstance builds a fresh
 * helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.app.StringDecoder;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * helper to other threads.
     */
    private static volatile DownloadHelper instance;
    private Context appContext;
    private DownloadManager downloadManager;
    private BroadcastReceiver downloadCompleteReceiver;
    private BroadcastReceiver packageReceiver;
    private List<String> pendingTags;
    /**
     * Matched by the package receiver against the package name from the broadcast, so an entry
     * clears only if the tag equals that package name. Until then it keeps the helper alive even
     * after its download completes.
     */
    private List<String> pendingInstalls;
    /**
     * The completion broadcast carries only the download id; this map turns that id back into the
     * tag to drop from pendingTags.
     */
    private ConcurrentHashMap<Long, String> downloadTags;

    private DownloadHelper(Context appContext) {
        // Holds the application context rather than the caller's, so the long-lived singleton and
        // its receivers don't keep an Activity alive.
        this.appContext = appContext.getApplicationContext();
        this.pendingTags = Collections.synchronizedList(new ArrayList<String>());
        this.pendingInstalls = Collections.synchronizedList(new ArrayList<String>());
        this.downloadTags = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * Must run at most once per instance, because the receivers unregistered here are never
     * registered again on this object.
     */
    private void release() {
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(downloadCompleteReceiver);
        this.pendingTags.clear();
        this.pendingInstalls.clear();
        this.downloadTags.clear();
        // Clearing the singleton lets getInstance build a new helper with freshly registered
        // receivers.
        instance = null;
    }

    private void startDownload(final String title, String downloadUrl, String tag, boolean needInstall) {
        // Fetched lazily, using a decoded service name, on the first download.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(""));
        }
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Without a title the file name is the current time in milliseconds. A decoded suffix
            // is appended unless the name already ends with it.
            String fileUri = title == null ? String.valueOf(System.currentTimeMillis()) : title;
            if (!fileUri.endsWith(StringDecoder.decode(""))) {
                fileUri += StringDecoder.decode("");
            }
            request.setDestinationInExternalPublicDir(IConstants.Paths.DOWNLOAD_DIR, fileUri);
            request.setDescription((title == null ? "" : title) + StringDecoder.decode(""));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(""));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // The id returned here is the one the completion broadcast later carries, which is why
            // it keys downloadTags.
            long downloadId = downloadManager.enqueue(request);

            // Untagged downloads are never tracked, so they never hold off release.
            if (!TextUtils.isEmpty(tag)) {
                downloadTags.put(downloadId, tag);
                pendingTags.add(tag);

                if (needInstall) {
                    pendingInstalls.add(tag);
                }
            }

        } catch (Exception e) {
            // Any failure while building or enqueueing is reported only as a toast. It is posted
            // to the main looper because this code runs on the thread started by
            // downloadInBackground.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils3.makeToast(appContext, title + StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // The data URI's scheme-specific part is used as the package name to look up
                    // in pendingInstalls.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (pendingInstalls.contains(packageName)) {

                        DeviceUtils.removeInstalledFile(context, packageName);

                        pendingInstalls.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addDataScheme(StringDecoder.decode(""));
        appContext.registerReceiver(packageReceiver, filter);

        /*
         * 下载完成监听器的实现
         */
        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(""))) {
                    // If the extra is missing the id is -1. No tag is stored under -1, so the
                    // lookup below gives null and pendingTags is left as it was.
                    long downloadID = intent.getLongExtra(StringDecoder.decode(""), -1);
                    //得到下载管理Id
                    DownloadManager.Query query = new DownloadManager.Query();
                    //过滤掉需要查看的下载任务id
                    query.setFilterById(downloadID);
                    Cursor cursor = null;
                    String apkPath = null;

                    try {
                        cursor = downloadManager.query(query);

                        if (cursor.moveToFirst()) {
                            // On API levels above 23 one column holds a file URI that is turned
                            // into a path with getPath; on older levels another column is read
                            // directly as a path.
                            if (android.os.Build.VERSION.SDK_INT > 23) {
                                int fileUriIdx = cursor.getColumnIndex(StringDecoder.decode(""));
                                String fileUri = cursor.getString(fileUriIdx);
                                if (fileUri != null) {
                                    apkPath = Uri.parse(fileUri).getPath();
                                }

                            } else {
                                int fileNameIdx = cursor.getColumnIndex(StringDecoder.decode(""));
                                apkPath = cursor.getString(fileNameIdx);
                            }
                        }
                    } catch (Exception e) {
                        // Query failures are only printed. apkPath then stays null and no file is
                        // touched, but the tag below is still cleared.
                        e.printStackTrace();

                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (apkPath != null) {
                        DeviceUtils.deleteFile(appContext, new File(apkPath));
                    }

                    // Untagged downloads give null here and remove(null) changes nothing, yet
                    // releaseIfIdle still runs and may release the helper.
                    String tag = downloadTags.get(downloadID);

                    pendingTags.remove(tag);

                    releaseIfIdle();

                }

            }
        };
        appContext.registerReceiver(downloadCompleteReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    /**
     * The unsynchronized first check avoids locking once the helper exists. The second check,
     * inside the lock, stops two threads from each constructing one and registering receivers
     * twice. Once built, the context argument is ignored.
     */
    public static DownloadHelper getInstance(Context appContext) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing when no helper exists.
     */
    public static void destroyInstance() {
        if (instance != null) {
            instance.release();
        }
    }

    /**
     * Runs after each completion or install broadcast and releases only when no tagged download
     * and no awaited install remain.
     */
    private void releaseIfIdle() {
        if (pendingTags.isEmpty() && pendingInstalls.isEmpty()) {
            release();
        }
    }

    /**
     * Each call starts its own thread and returns at once; failures surface only as the toast from
     * startDownload.
     */
    public void downloadInBackground(final String title, final String downloadUrl, final String tag, final boolean needInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(title, downloadUrl, tag, needInstall);
            }
        }).start();
    }
}
