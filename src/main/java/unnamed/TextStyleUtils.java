/*
 * Switches a medium weight on by enabling fake bold on the paint, and back to the default typeface
 * without it.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 文字字重：中粗 / 常规
 */
public class TextStyleUtils {

    public static void applyMediumTypeface(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    public static void applyTypeface(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
        textView.setTypeface(Typeface.DEFAULT);
    }
}
