package unnamed;

import android.view.View;

/**
 * Listener for view events
 */
public interface ViewEventListener {
    /**
     * Called on an event of a view
     *
     * @param listenerObj Object from concrete implementations of this interface
     * @param view View the event happened on
     * @param type Type of view event this is
     * @param modelPos Layout model position index for the view
     */
    void onViewEvent(String listenerObj, View view, int type, int modelPos);
}
