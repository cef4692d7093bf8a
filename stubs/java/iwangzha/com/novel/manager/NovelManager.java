// Stand-in for the outside novel reader SDK (iwangzha novel): opens the reader page (a plain WebActivity).
package iwangzha.com.novel.manager;

import android.app.Activity;
import android.content.Intent;

import iwangzha.com.novel.activity.WebActivity;

public final class NovelManager {

    static NovelTxcCallback callback;

    private NovelManager() {
    }

    public static void init(Activity activity, String userId, String placeId, NovelTxcCallback txcCallback) {
        callback = txcCallback;
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("placeId", placeId);
        activity.startActivity(intent);
    }

    /** The callback given to the last init, for the reader page. */
    public static NovelTxcCallback getCallback() {
        return callback;
    }
}
