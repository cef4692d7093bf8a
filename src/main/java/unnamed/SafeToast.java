/*
 * Toast subclass whose static replaceHandler uses reflection to wrap a toast's internal Handler in
 * a SafeHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.obraren.app.StringCipher;

import java.lang.reflect.Field;

public class SafeToast extends Toast {

    //Toast内部对象字段的反射
    private static Field toastInnerField;
    //内部对象中Handler字段的反射
    private static Field handlerField;

    static {
        // The reflective lookups take their names from StringCipher; any failure is swallowed and
        // leaves the fields null.
        try {
            toastInnerField = Toast.class.getDeclaredField(StringCipher.encrypt(""));
            toastInnerField.setAccessible(true);

            handlerField = toastInnerField.getType().getDeclaredField(StringCipher.encrypt(""));
            handlerField.setAccessible(true);

        } catch (Exception ignored) {
        }
    }

    public SafeToast(Context context) {
        super(context);
    }

    public static void replaceHandler(Toast toast) {
        try {
            Object inner = toastInnerField.get(toast);
            Handler realHandler = (Handler) handlerField.get(inner);
            // Replaces the stored handler with a SafeHandler built around the original; if the
            // lookups failed, the resulting exception is caught and printed here.
            handlerField.set(inner, new SafeHandler(realHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
