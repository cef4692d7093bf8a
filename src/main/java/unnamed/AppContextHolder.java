/*
 * Keeps one application-wide Context in a public static field that any code may read or set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
}
