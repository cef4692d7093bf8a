/*
 * Keeps one device id in a static cache and hands it out, creating it with DeviceIdGenerator on
 * first use. getDeviceId records each app key it sees; a cached id is refreshed on a background
 * thread only on the first call and whenever a new key appears. fetchDeviceId serializes
 * generation on a separate lock and chooses between generateFrom and generate(false, true) using
 * two u2dad checks. peekDeviceId reads the cache without the key bookkeeping.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.mob.commons.b.d;

import java.util.HashSet;

public final class DeviceIdManager implements DeviceIdProvider {

    /**
     * Written inside getDeviceId under the class monitor and also by the refresh thread, which
     * does not hold that monitor.
     */
    static String cachedDeviceId;

    /**
     * Holds each key's ন() value; entries are only added, never removed.
     */
    private static HashSet<String> reportedKeys = new HashSet<String>();
    private static Object lock = new Object();

    /**
     * 返回设备ID，必要时在后台线程中刷新
     */
    synchronized public static String getDeviceId(final com.mob.commons.u453 appkey) {
        boolean isNewKey = false;
        boolean foreRefreshDeviceId = true;
        if (appkey != null) {
            com.mob.commons.u13e4.ᙄ(appkey);
            isNewKey = !reportedKeys.contains(appkey.ন());
            if (isNewKey) {
                reportedKeys.add(appkey.ন());
            }
        }
        // Example: the first call with key k finds the cache empty, generates an id and keeps the
        // forced refresh; a later call with k finds the cache filled and k already recorded, so no
        // refresh runs.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            DeviceIdGenerator generator = new DeviceIdGenerator();
            cachedDeviceId = generator.generate(true, true);
        } else {
            foreRefreshDeviceId = isNewKey;
        }
        // If local generation gave nothing, the id is fetched synchronously; a fallback id is
        // returned but not cached, so the next call tries again.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            cachedDeviceId = fetchDeviceId(appkey, null);
            if (TextUtils.isEmpty(cachedDeviceId)) {
                DeviceIdGenerator generator = new DeviceIdGenerator();
                return generator.generateFallback();
            }
        } else if (foreRefreshDeviceId) {
            // The caller gets the current cached id at once; the refreshed id replaces it only
            // when non-empty, and any Throwable is caught inside the thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        String deviceId = fetchDeviceId(appkey, cachedDeviceId);
                        if (!TextUtils.isEmpty(deviceId)) {
                            cachedDeviceId = deviceId;
                        }
                    } catch (Throwable e) {
                        com.mob.tools.u1e14.ਐ().Ḕ(e);
                    }
                }
            }.start();
        }
        return cachedDeviceId;
    }

    private static String fetchDeviceId(final com.mob.commons.u453 appkey, String oldDeviceId) {
        // A lock distinct from the class monitor, so the synchronous fetch and any refresh threads
        // run one at a time.
        synchronized (lock) {
            DeviceIdGenerator generator = new DeviceIdGenerator();
            com.mob.commons.u1858.ศ();
            if (  !com.mob.commons.u2dad.ཀྵ() && com.mob.commons.u2dad.ℼ() ) {
                return generator.generateFrom(appkey, oldDeviceId);
            } else {
                return generator.generate(false, true);
            }
        }
    }

    /**
     * 直接返回当前缓存的设备ID，未缓存时重新生成
     *
     * @return
     */
    public static String peekDeviceId() {
        // Returns null when disabled; otherwise an uncached id is generated on each call and is
        // not stored.
        if (isDisabled()) {
            return null;
        } else {
            if (cachedDeviceId != null) {
                return cachedDeviceId;
            }
            DeviceIdGenerator generator = new DeviceIdGenerator();
            return generator.generate(true, true);
        }
    }

    public static String getIdFromContext(Context context) {
        return d.ⶭ(context);
    }

    public static boolean isDisabled() {
        return com.mob.commons.u2dad.ュ();
    }

}
