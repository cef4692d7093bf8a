/*
 * Hides the soft keyboard for the given window using blankj KeyboardUtils.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 软键盘
 */
public class KeyboardHelper {

    public static void hideKeyboard(Activity activity, Window window) {
        KeyboardUtils.hideSoftInput(window);
    }
}
