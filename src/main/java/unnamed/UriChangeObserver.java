/*
 * One-shot ContentObserver that watches a single uri. On a matching change it reads the result
 * through ContentUriHelper, passes it with the stored params to the callback, then unregisters
 * itself. Every instance receives onChange on one shared background HandlerThread, which is
 * created lazily and recreated if it has died. Changes reported for other uris are ignored.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.nearme.instant.router.callback.Callback;

import java.util.Map;

/**
 * UriChangeObserver is a ContentObserver for observing changes happened on a specified {@link
 * #uri}. When it changes, the result read from that uri is delivered to the {@link Callback}
 * and the observer unregisters itself.
 */
public final class UriChangeObserver extends ContentObserver {
    /**
     * Guards creation of the shared thread and handler when observers are built on different
     * threads.
     */
    private static final Object lock = new Object();
    private static HandlerThread workerThread;
    private static Handler workerHandler;


    private Context context;
    private Map<String, Object> params;
    private Callback callback;
    private Uri uri;

    public UriChangeObserver(Context context,
                             Map<String, Object> params,
                             Callback callback,
                             Uri uri) {
        super(obtainHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    private static Handler obtainHandler() {
        synchronized (lock) {
            // A thread that has died can no longer run messages, so a new thread and handler
            // replace it.
            if (workerThread == null || !workerThread.isAlive()) {
                workerThread = new HandlerThread("instant_callback");
                workerThread.start();
                Looper looper = workerThread.getLooper();
                if (looper != null) {
                    workerHandler = new Handler(looper);
                } else {
                    // If no looper was obtained, the handler binds to the calling thread's Looper
                    // instead.
                    workerHandler = new Handler();
                }
            }
            return workerHandler;
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        final Uri u = uri;
        if (u != null) {
            // The one-argument callback is routed to the uri form using the watched uri. Without a
            // uri, the observer only unregisters.
            onChange(selfChange, u);
        } else {
            if (context != null) {
                context.getContentResolver().unregisterContentObserver(this);
            }
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        final Uri u = this.uri;
        final Context ctx = context;
        // A change for another uri, or a missing context, returns early and leaves the observer
        // registered.
        if (u == null || !u.equals(uri) || ctx == null) {
            return;
        }
        final Callback cb = callback;
        if (cb != null) {
            cb.onResponse(params, ContentUriHelper.resolve(ctx, uri));
        }
        // Unregistering after each matching change makes the callback fire at most once per
        // registration.
        ctx.getContentResolver().unregisterContentObserver(this);
    }
}
