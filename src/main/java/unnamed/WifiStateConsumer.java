/*
 * Stateless singleton consumer that casts each object it accepts to u9a8 and passes it to
 * WifiStateHelper$1.access$6200. andThen chains another consumer through ConsumerCombiner.combine.
 */
package unnamed;

import java.util.function.Consumer;

public final class WifiStateConsumer implements ChainableConsumer {
    public static final WifiStateConsumer INSTANCE = new WifiStateConsumer();

    private WifiStateConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Any object that is not a u9a8 causes a ClassCastException here.
        WifiStateHelper$1.access$6200((com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState.u9a8) obj);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerCombiner.combine(this, consumer);
    }
}
