/*
 * Runs an HttpRequest plus an extra argument three ways: synchronously returning Response2, by
 * opening a Connection, or asynchronously via Future with a callback and Handler.
 */
package unnamed;

import android.os.Handler;

import anetwork.channel.aidl.Connection;

import java.util.concurrent.Future;

/**
 * 请求执行器。
 *
 */
public interface RequestExecutor {

    /**
     * 同步执行请求
     *
     * @return Response
     */
    Response2 execute(HttpRequest request, Object extra);

    Connection openConnection(HttpRequest request, Object extra);

    Future<Response2> send(HttpRequest request, Object extra, Handler callbackHandler, ResponseCallback callback);

}
