/*
 * Static methods that take an action listener with an event or error string and do no work.
 */
package unnamed;

public final class EventStubs {
    public static void reportEvent(ActionBroadcastReceiver.ActionListener listener, String event) {
    }

    public static void reportError(ActionBroadcastReceiver.ActionListener listener, String error) {
    }
}
