/*
 * Helpers that start activities through intents and report success as a boolean, catching any
 * exception from the start call instead of letting it propagate. openUri and openMarket build
 * ACTION_VIEW intents with FLAG_ACTIVITY_NEW_TASK and route through startIntent, and openQqChat
 * falls back to openMarket when its chat link cannot be started. formatWebPageUrl only formats a
 * string from its arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

/**
 * 使用intent跳转的工具
 *
 */
public class IntentUtils {

    public static void warmUp() {

    }

    public static void cleanUp() {

    }

    /**
     * 根据uri打开页面
     *
     * @param context
     * @param uriString
     * @return
     */
    public static boolean openUri(Context context, String uriString) {
        // A null context or empty string is rejected before any parsing, giving false.
        if (context == null || TextUtils.isEmpty(uriString)) {
            return false;
        }

        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a non-Activity Context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * 根据包名，打开app
     *
     * @param pkgName
     */
    public static boolean launchApp(Context context, String pkgName) {
        // Any exception while resolving or starting the launch intent is printed and reported as
        // false; unlike openUri, context and pkgName are not checked first.
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 打开qq聊天
     */
    public static void openQqChat(Context context) {
        String qqGroupCode = "123456789";
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqGroupCode + "&version=1";
        // Unlike openUri, this intent gets no FLAG_ACTIVITY_NEW_TASK, and it goes straight to
        // startIntent without a null check on context.
        Intent qqIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A failed start, such as no installed app handling the link's scheme, sends the user to
        // the market page for the chat app's package.
        if (!startIntent(context, qqIntent)) {
            // 启动qq失败，打开应用市场
            openMarket(context, "com.tencent.mobileqq");
        }
    }

    /**
     * 格式化成统一的web页面打开的地址
     *
     * @param htmlUrl          网页url
     * @param title            标题
     * @param controlPageBack  controlPageBack参数
     * @param showToolbar      showToolbar参数
     * @param showTitle        showTitle参数
     * @param usePost          usePost参数
     * @param showHeaderOnLoad withHead参数
     */
    public static void formatWebPageUrl(String htmlUrl, String title, boolean controlPageBack, boolean showToolbar, boolean showTitle, boolean usePost, boolean showHeaderOnLoad) {
        try {
            // htmlUrl is URL-encoded as UTF-8 while title is inserted as given, and each %b slot
            // renders its flag as true or false; any exception, such as a null htmlUrl, is
            // swallowed.
            String.format("gmiles://com.gmiles.quan/web/CommonWebViewActivity?htmlUrl=%1$s&title=%2$s&controlPageBack=%3$b&showToolbar=%4$b&showTitle=%5$b&usePost=%6$b&withHead=%7$b", URLEncoder.encode(htmlUrl, "UTF-8"), title, controlPageBack, showToolbar, showTitle, usePost, showHeaderOnLoad);
        } catch (Exception e) {
        }
    }

    /**
     * 打开应用市场页面
     *
     * @param context
     * @param pkgName 应用的包名
     * @return
     */
    public static boolean openMarket(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        // The package name is appended to the market URI without encoding.
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * 启动intent
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean startIntent(Context context, Intent intent) {
        // Shared exit point for the other helpers: any exception, commonly
        // ActivityNotFoundException when nothing handles the intent, is printed and turned into
        // false.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 启动intent
     * @param activity
     * @param data
     * @param requestCode
     * @return
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent data, int requestCode){
        // Same catch-and-report pattern for starts whose result comes back to the activity's
        // onActivityResult with requestCode.
        try {
            activity.startActivityForResult(data, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
