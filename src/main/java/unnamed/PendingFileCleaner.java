/*
 * Lazily created singleton that keeps a set of absolute paths for recorded files and a list of
 * paths waiting for deletion. addFile records an existing file's path, and removeFile drops that
 * path and then runs deletePendingFiles, which deletes listed files that still exist and are
 * writable. deleteObsoleteFile passes files whose names end in either of two suffixes to
 * FileRecordStore instead of deleting them. Both collections are thread-safe, so calls may come
 * from different threads.
 */
package unnamed;

import android.os.Build;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于记录与删除下载的文件。
 */
public class PendingFileCleaner {
    private static final String EMPTY = "";
    private static volatile PendingFileCleaner instance;
    /**
     * 已记录的文件路径
     */
    private Set<String> filePaths;

    /**
     * 待清理的apk或者已经失效的文件
     */
    private List<String> pendingDeletePaths;

    private PendingFileCleaner() {
        // ConcurrentHashMap.newKeySet needs API 24 (N), so older devices get the same kind of
        // concurrent set through newSetFromMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filePaths = ConcurrentHashMap.newKeySet();
        } else {
            filePaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        pendingDeletePaths = new Vector<>();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second null check stops two threads from each creating one.
     */
    public static PendingFileCleaner getInstance() {
        if (instance == null) {
            synchronized (PendingFileCleaner.class) {
                if (instance == null) {
                    instance = new PendingFileCleaner();
                }
            }
        }

        return instance;
    }

    /**
     * 移除文件记录，并删除待清理的文件
     * @param apk
     */
    public void removeFile(File apk) {
        // A null or missing file is only logged, so its path stays recorded and pending deletions
        // are not run.
        if (apk == null || !apk.exists()) {
            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + (apk != null ? apk.getName() : StringCipher.encrypt("")) + StringCipher.encrypt(""));
            return;
        }

        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + apk.getName());
        filePaths.remove(apk.getAbsolutePath());

        deletePendingFiles();
    }

    /**
     * 记录已经失效的文件
     * @param file
     */
    public void deleteObsoleteFile(File file) {
        String fileName = file.getName();
        // Only names ending in one of the two suffixes are recorded. Other files are ignored, and
        // nothing here deletes the file.
        if (fileName.endsWith(StringCipher.encrypt("")) || fileName.endsWith(StringCipher.encrypt(""))) {
            FileRecordStore.getInstance(SceneAdSdk.getApplication()).addFile(file);
            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName() + StringCipher.encrypt(""));
        }
    }

    /**
     * 删除待删除的文件
     */
    public void deletePendingFiles() {
        if (pendingDeletePaths.size() == 0) {
            return;
        }

        // Looping over a snapshot keeps the loop clear of concurrent changes. The later removeAll
        // removes only the snapshotted paths, so new paths added meanwhile wait for the next run.
        List<String> deletePaths = new ArrayList<>(pendingDeletePaths);
        for (String pendingPath : deletePaths) {
            File pendingDeleteFile = new File(pendingPath);

            // Files that are gone or not writable are skipped but still dropped from the list
            // below, so each path gets one attempt, and the result of delete is ignored.
            if (pendingDeleteFile.exists() && pendingDeleteFile.canWrite()) {
                pendingDeleteFile.delete();
            }
        }
        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + deletePaths.size());
        pendingDeletePaths.removeAll(deletePaths);
    }

    public void addFile(File apk) {
        if (apk == null || !apk.exists()) {
            return;
        }
        filePaths.add(apk.getAbsolutePath());
        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + apk.getName());
    }
}
