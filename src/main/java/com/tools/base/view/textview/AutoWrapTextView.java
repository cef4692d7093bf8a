/*
 * TextView that can insert its own line breaks character by character, based on the current width
 * and paint. This way a long run of letters or digits breaks at the edge instead of moving whole
 * to the next line.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按字符自动换行的 TextView：英文/数字（如WiFi名）不会整段被挤到下一行
 */
public class AutoWrapTextView extends AppCompatTextView {

    public AutoWrapTextView(Context context) {
        super(context);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按当前宽度逐字断行后设置文本，需在测量完成后调用（如 post 中）
     */
    public void setAdaptiveText(String text) {
        // The width comes from the last layout. Before measurement it is 0, so available is not
        // positive and the text is set unchanged.
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (text == null || available <= 0) {
            setText(text);
            return;
        }
        TextPaint paint = getPaint();
        StringBuilder result = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                result.append(line).append('\n');
                line.setLength(0);
                continue;
            }
            // A character that would overflow starts a new line, unless the line is empty, so a
            // single over-wide character still gets a line of its own. For example, with room for
            // four characters, abcdef becomes abcd, a newline, then ef.
            if (line.length() > 0 && paint.measureText(line.toString() + c) > available) {
                result.append(line).append('\n');
                line.setLength(0);
            }
            line.append(c);
        }
        setText(result.append(line).toString());
    }
}
