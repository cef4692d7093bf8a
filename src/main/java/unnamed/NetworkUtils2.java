/*
 * Reports whether the active network is available, returning false rather than throwing when the
 * context, the system service or the active network info is null.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.app.StringCipher;

/**
 * 网络工具类
 *
 */
public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringCipher.encrypt(""));
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.isAvailable();
    }

}
