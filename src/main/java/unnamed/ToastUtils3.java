/*
 * Builds and shows toasts whose view is inflated from a custom layout, with the text set on that
 * layout's text view. A static currentToast holds the last toast created by the show methods. Each
 * show method cancels it on the main thread before creating and showing a replacement, so a new
 * toast replaces the previous one instead of queueing behind it. On API level 25 each toast's
 * handler is replaced through SafeToast. The IfEnabled variants return early when SwitchFlag
 * reports disabled.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.obraren.toolutil.R;
import com.obraren.toolutil.SwitchFlag;

public class ToastUtils3 {

    /**
     * Written only inside the main-thread show lambdas; makeToast never sets it, so cancelToast
     * cannot cancel toasts built there.
     */
    private static Toast currentToast;

    private static View createToastView(Context context, CharSequence text) {
        // Inflated with a null parent, so layout parameters on the layout file's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.common_toast_image_view, null);
        TextView tvContent = view.findViewById(R.id.text);
        tvContent.setText(text);
        return view;
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // Null text becomes empty so both makeText and the custom view get a non-null value.
        if (null == text) {
            text = "";
        }

        Toast toast = Toast.makeText(context, text, duration);
        // Only API level 25 (N_MR1) gets the handler replacement.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
            SafeToast.replaceHandler(toast);
        }

        // The custom view replaces the default one, so the text shown comes from it.
        toast.setView(createToastView(context, text));
        return toast;
    }

    public static Toast makeToastFromResource(Context context, @StringRes int stringResId, int duration) {
        return makeToast(context, context.getResources().getText(stringResId), duration);
    }

    public static void showToastIfEnabled(Context context, CharSequence text, int duration) {
        if (!SwitchFlag.isEnabled()) {
            return;
        }

        makeToast(context, text, duration).show();
    }

    public static void showShortToastIfEnabled(Context context, String text) {
        if (!SwitchFlag.isEnabled()) {
            return;
        }
        showShortToast(context, text);
    }

    public static void showShortToast(Context context, String text) {
        // Null or empty text shows nothing and leaves any current toast alone.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelToast();
            // Uses LENGTH_LONG; makeText gets an empty string because the visible text comes from
            // the custom view.
            currentToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.replaceHandler(currentToast);
            }
            currentToast.setView(createToastView(context, text));
            currentToast.show();
        }, false);
    }

    public static void showToast(Context context, String content, boolean isLongDuration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelToast();
            currentToast = Toast.makeText(context.getApplicationContext(), "", isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.replaceHandler(currentToast);
            }
            currentToast.setView(createToastView(context, content));
            currentToast.show();
        }, false);
    }

    public static void showCenterToast(Context context, String content, boolean isLongDuration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelToast();
            currentToast = Toast.makeText(context.getApplicationContext(), "", isLongDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                SafeToast.replaceHandler(currentToast);
            }
            currentToast.setView(createToastView(context, content));
            // Centred with zero offsets; the other methods keep the default gravity.
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        }, false);
    }

    /**
     * Does nothing before the first show call. The field still holds the cancelled toast
     * afterwards.
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }
}
