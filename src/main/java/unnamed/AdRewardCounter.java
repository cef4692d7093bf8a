/*
 * Counts reward events and keeps the total in MMKV, but skips counting once the user record is
 * more than a day old; loading ads does nothing here.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceProvider;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 计数并持久化到 MMKV
 */
public class AdRewardCounter implements AdEventListener {
    private static final String TAG = StringCipher.encrypt("");
    private static final String SETTINGS_KEY = StringCipher.encrypt("");
    private static final String COUNT_KEY = StringCipher.encrypt("");
    
    /**
     * Guards count so that each increment, its callback and its persisted write happen as one step
     * across threads.
     */
    private final ReadWriteLock lock;
    private final MMKV store;
    private int count;

    public AdRewardCounter() {
        lock = new ReentrantReadWriteLock();
        store = MmkvUtils.getMmkv(StringCipher.encrypt(""));
        // Restores the earlier total when constructed, defaulting to 0 when nothing is stored.
        count = store.getInt(StringCipher.encrypt(""), 0);
    }

    @Override
    public int getAdType() {
        return 10030;
    }

    @Override
    public void loadAd(AdLoader adLoader, CountCallback callback) {
    }


    @Override
    public void incrementAndReport(CountCallback callback) {
        IUserService userService = ServiceProvider.getService(IUserService.class);
        if (userService != null) {
            long firstInstallTime = userService.getUserInfoCTime();
            // 24 * 60 * 60 * 1000 is 86,400,000 ms; e.g. a record created 25 hours ago makes
            // activeDay true, and the call returns without counting or calling back.
            boolean activeDay =  ( (System.currentTimeMillis() - firstInstallTime)  >  (24 * 60 *  60* 1000));
            if(activeDay) {
                LogUtils.logd(TAG,StringCipher.encrypt(""));
                return;
            }
        }

        lock.writeLock().lock();

        try {
            ++count ;

            LogUtils.logd(TAG ,StringCipher.encrypt("")  + count);

            // The callback runs before the value is persisted; if it throws, the in-memory count
            // stays raised but unwritten, and finally still releases the lock.
            callback.onCount(String.valueOf(count));

            store.encode(COUNT_KEY , count );
        } finally {
            lock.writeLock().unlock();
        }
    }
}
