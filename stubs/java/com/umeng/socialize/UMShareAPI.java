// Stand-in for the Umeng social SDK (WeChat sign-in): there is no WeChat client here, so every
// sign-in is refused unless a test's own call has given it a user (setAuthorizedUser).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> authorizedUser;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Test switch: the user data the next sign-ins answer with; null refuses them (the default). */
    public static void setAuthorizedUser(Map<String, String> user) {
        authorizedUser = user == null ? null : new HashMap<>(user);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (authorizedUser == null) {
            listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no " + platform + " client to sign in with"));
        } else {
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(authorizedUser));
        }
    }
}
