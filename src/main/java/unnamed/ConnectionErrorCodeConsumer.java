/*
 * Wraps a ConnectionErrorCode fixed at construction as a Consumer: each accept passes that code
 * and the argument to WifiConnector$3.access$4600, and andThen chains through ConsumerCombiner.
 */
package unnamed;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.u13e4;

import java.util.function.Consumer;

public final class ConnectionErrorCodeConsumer implements ChainableConsumer
{

    public final ConnectionErrorCode errorCode;

    public ConnectionErrorCodeConsumer(ConnectionErrorCode errorCode)
    {
        this.errorCode = errorCode;
    }

    @Override
    public final void accept(Object o)
    {
        // The cast throws ClassCastException for any argument that is not a u13e4; null passes the
        // cast unchanged.
        WifiConnector$3.access$4600(errorCode, (u13e4) o);
    }

    @Override
    public Consumer andThen(Consumer consumer)
    {
        return ConsumerCombiner.combine(this, consumer);
    }
}
