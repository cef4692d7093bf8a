/*
 * A process-wide counter whose value survives restarts: it is loaded from storage once, when the
 * single instance is built, and saved again after each increment.
 */
package unnamed;

import static com.obraren.app.StringCipher.encrypt;

import com.obraren.sceneadsdk.adcore.utils.common.StorageUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.atomic.AtomicLong;

public final class PersistentCounter {

    private final static String counterKey = encrypt("");

    private final AtomicLong counter;

    public static PersistentCounter getInstance() { return Holder.INSTANCE; }

    /**
     * The holder class delays creating the instance until getInstance first runs, and class
     * initialization makes that happen once.
     */
    private static class Holder {
        private final static PersistentCounter INSTANCE = new PersistentCounter();
    }

    public long getCount() {
        LogUtils.logd(encrypt(""), encrypt("") + counter);
        return counter.get();
    }

    public void increment() {
        // incrementAndGet keeps concurrent increments from losing counts before the new value is
        // stored.
        long cnt = counter.incrementAndGet();
        StorageUtils.getStorage(encrypt("")).encode(counterKey, cnt);
        LogUtils.logd(encrypt(""), encrypt("") + cnt);
    }

    private PersistentCounter() {
        counter = new AtomicLong(0L);
        counter.set(StorageUtils.getStorage(encrypt("")).decodeLong(encrypt(""), 0L));
    }
}
