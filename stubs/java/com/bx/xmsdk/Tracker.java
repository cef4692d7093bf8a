// Stand-in for the outside campaign SDK (com.bx.xmsdk): the tracker that XMSdk.init starts. It has no events to
// track here: start and flush only tell the listeners.
package com.bx.xmsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Tracker {

    private static Tracker instance;
    private final List<TrackListener> listeners = new ArrayList<>();

    private Tracker() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new Tracker();
        }
    }

    public static Tracker getInstance() {
        return instance;
    }

    public Tracker addListener(TrackListener listener) {
        listeners.add(listener);
        return this;
    }

    public void start() {
        Logger.i("Tracker", "start, listeners " + listeners.size());
    }

    public void flush() {
        Logger.i("Tracker", "flush");
    }
}
