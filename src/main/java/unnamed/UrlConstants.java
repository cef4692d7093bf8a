/*
 * Every getter returns a constant, so callers receive the same value on each call.
 */
package unnamed;

/**
 * 用户协议、隐私政策与关于页的地址。
 * 树中没有这些地址，这里为空。
 */
public class UrlConstants {

    public static String getUserAgreementUrl() {
        return "";
    }

    public static String getPrivacyPolicyUrl() {
        return "";
    }

    public static String getAboutUrl() {
        return "";
    }
}
