/*
 * Declines every action: handle returns false without reading its input.
 */
package unnamed;

import android.content.Context;

public class FallbackUriHandler extends ActionHandler {

    @Override
    public boolean handle(Context context, String actionJson) {
        return false;
    }
}
