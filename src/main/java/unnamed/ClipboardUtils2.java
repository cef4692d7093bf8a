/*
 * Copies plain text to the system clipboard and reads back the first clip item as text, through
 * static helpers that take a Context to look up the clipboard service.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 系统剪切板
 */

public class ClipboardUtils2 {

    /**
     * 复制内容到剪切板
     *
     * @param text 复制的内容
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        // If the service lookup returns null, the copy is silently skipped.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * 读取剪贴板内容
     *
     * @return 剪贴板内容
     */
    public static String readClipboard(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return null;

        String pasteData = null;
        ClipData clipData = clipboardManager.getPrimaryClip();
        // Only the first item is read; an empty clip or an item with no text yields null.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                pasteData = item.getText().toString();
            }
        }
        return pasteData;
    }
}
