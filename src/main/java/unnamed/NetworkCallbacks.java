/*
 * Groups four callback interfaces for a network request, each extending ResponseCallback. One
 * receives the response input stream, one the status code and headers, one resource information,
 * and one final statistics. Each also receives an Object that the caller passes through.
 */
package unnamed;

import anetwork.channel.aidl.ParcelableInputStream;

import java.util.List;
import java.util.Map;

public class NetworkCallbacks {

    public interface InputStreamCallback extends ResponseCallback {
        void onInputStreamGet(ParcelableInputStream is, Object state);
    }

    public interface ResponseCodeCallback extends ResponseCallback {
        /**
         * This is the only callback here that returns a value.
         */
        boolean onResponseCode(int code, Map<String, List<String>> headers, Object state);
    }

    public interface DataCallback extends ResponseCallback {
        void onData(RequestEvents.ResourceInfo statistics, Object configCookie);
    }

    public interface FinishedCallback extends ResponseCallback {
        void onFinished(RequestEvents.StatisticsSource statistics, Object userCookie);
    }
}
