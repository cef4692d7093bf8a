/*
 * Adapts a WifiConnector into a chainable consumer. Each accepted object is cast to u453 and
 * passed, with the stored list, to connect. andThen joins another consumer through
 * ConsumerCombiner.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.u453;

public final class WifiConnectConsumer implements ChainableConsumer {

    public final WifiConnector wifiConnector;

    public final List wifiList;

    public WifiConnectConsumer(WifiConnector wifiConnector, List wifiList) {
        this.wifiConnector = wifiConnector;
        this.wifiList = wifiList;
    }

    @Override
    public final void accept(Object o) {
        // Throws ClassCastException if the argument is not a u453.
        wifiConnector.connect(wifiList, (u453) o);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerCombiner.combine(this, consumer);
    }
}
