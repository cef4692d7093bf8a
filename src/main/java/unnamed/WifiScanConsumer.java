/*
 * Stateless singleton consumer that casts each value to ua10 and passes it to
 * WifiScanner$1.access$4600; andThen chains through ConsumerCombiner.
 */
package unnamed;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan.ua10;

import java.util.function.Consumer;

public final class WifiScanConsumer implements ChainableConsumer {
    public static final WifiScanConsumer INSTANCE = new WifiScanConsumer();

    private WifiScanConsumer() {}

    @Override
    public final void accept(Object t) {
        // Any argument that is not a ua10 throws ClassCastException.
        WifiScanner$1.access$4600((ua10) t);
    }

    @Override
    public Consumer andThen(Consumer after) {
        return ConsumerCombiner.combine(this, after);
    }
}
