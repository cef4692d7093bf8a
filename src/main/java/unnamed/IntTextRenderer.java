/*
 * Writes an int into the wrapped TextView using a format pattern from StringCipher, and hides the
 * view when the value is negative.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

public class IntTextRenderer extends TextRenderer {

    public IntTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int content) {
        final TextView textView = getTextView();
        if (textView != null) {
            textView.setText(String.format(StringCipher.decrypt("F1FF"), content));
        }
        // The text is set before this check, so a negative value is written but then hidden; the
        // hide call also runs when the view is null.
        if (content < 0) {
            ViewUtils.hide(textView);
        }
    }

}
