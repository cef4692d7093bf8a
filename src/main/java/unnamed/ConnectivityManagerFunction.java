/*
 * Stateless singleton ObjectFunction that casts its argument to ConnectivityManager and returns
 * whatever ConnectivityUtils.queryConnectivity yields; andThen and compose delegate chaining to
 * Functions.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class ConnectivityManagerFunction implements ObjectFunction {
    public static final ConnectivityManagerFunction INSTANCE = new ConnectivityManagerFunction();

    private ConnectivityManagerFunction() {
    }

    @Override
    public final Object apply(Object connectivityManager) {
        // An argument of any other type fails here with ClassCastException, while null passes the
        // cast unchanged.
        return ConnectivityUtils.queryConnectivity((ConnectivityManager) connectivityManager);
    }

    @Override
    public ObjectFunction andThen(ObjectFunction after) {
        return Functions.andThen(this, after);
    }

    @Override
    public ObjectFunction compose(ObjectFunction before) {
        return Functions.compose(this, before);
    }
}
