/*
 * Reads a channel name from the installed APK by scanning its zip entries for a name starting with
 * a ciphered key and taking the text after a ciphered separator. Two independent caches exist:
 * entryName serves getChannel through findChannelEntry, and entryNameCache serves getChannelName
 * through loadChannelEntry. getChannelName adds a debug override and falls back to the default
 * channel from ProviderRouter, which is read once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 应用包渠道名读取
 *
 */
public class ApkChannelReader {
    /** 缓存 渠道文件入口名  */
    private static String entryName;
    /** 缓存 渠道文件入口名（供 getChannelName 使用） */
    private static String entryNameCache;

    private static final String RESERVED_KEY = StringCipher.encrypt("");
    private static final String RESERVED_SECOND_KEY = StringCipher.encrypt("");

    /**
     * Resolved during class initialisation, so ProviderRouter's channel provider must be available
     * before this class is first used.
     */
    private static String defaultChannel = ProviderRouter.getInstance().getChannelProvider().getDefaultChannel();
    /**
     * 根据 Context 读取 APK 中的渠道文件入口名
     *
     * @param context Context
     * @return 渠道文件入口名，找不到时为空串
     */
    public static String findChannelEntry(Context context) {
        // sourceDir is the path of the installed APK, which is opened here as a zip archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String key = StringCipher.encrypt("");
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                // Every entry is checked, so when several names match, the last one in archive
                // order is kept.
                if (entryName.startsWith(key)) {
                    ApkChannelReader.entryName = entryName;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // Normalising to an empty string marks the scan as done and lets later split calls run
            // without a null check, even when the archive could not be opened.
            if (ApkChannelReader.entryName == null) {
                ApkChannelReader.entryName = "";
            }
        }
        return ApkChannelReader.entryName;
    }

    /**
     * 根据指定的 Key 获取渠道名称
     *
     * @param context Context
     * @return Name Of Channel
     */
    public static String getChannel(Context context) {
        // The archive is scanned only on the first call; later calls reuse the cached entry name.
        if (entryName == null) {
            findChannelEntry(context);
        }
        String channel = StringCipher.encrypt("");
        try {
            // The limit of 2 keeps everything after the first separator, so a channel that itself
            // contains the separator stays whole; with no separator, split returns one element and
            // the fallback value is kept.
            String[] split = entryName.split(StringCipher.encrypt(""), 2);
            if (split.length >= 2) {
                channel = split[1];
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    public static String getChannelName(Context context){
        // In debug builds a non-empty custom channel from ChannelInfo takes precedence over the
        // APK entry.
        if (BuildUtils.isDebug()) {
            String channelKey = ChannelInfo.getCustomChannel();
            if (!TextUtils.isEmpty(channelKey)) {
                return channelKey;
            }
        }
        if (entryNameCache == null) {
            loadChannelEntry(context);
        }
        String[] split = entryNameCache.split(StringCipher.encrypt(""), 2);
        String channelName = "";
        if (split.length >= 2) {
            channelName = split[1];
        }
        // Covers both a missing entry and an entry with nothing after the separator.
        if (TextUtils.isEmpty(channelName)) {
            channelName = defaultChannel;
        }
        return channelName;
    }

    /**
     * Synchronized so that concurrent calls do not scan the archive at the same time; it fills
     * entryNameCache the same way findChannelEntry fills entryName.
     */
    private static synchronized void loadChannelEntry(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String key = StringCipher.encrypt("");
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while(entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry)entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(key)) {
                    ApkChannelReader.entryNameCache = entryName;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
            // The empty string ensures the split in getChannelName never sees null.
            if (ApkChannelReader.entryNameCache == null) {
                ApkChannelReader.entryNameCache = "";
            }
        }
    }
}
