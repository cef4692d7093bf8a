/*
 * Action handler that declines every action by always returning false.
 */
package unnamed;

import android.content.Context;

public class FalseAdChecker extends ActionHandler {

    @Override
    public boolean handle(Context context, String action) {
        return false;
    }
}
