/*
 * Joins a prefix from u9a8.ਐ, the given value and a ConfigKeys4 suffix, KEY_02 for buildPrimary
 * and KEY_01 for buildSecondary.
 */
package unnamed;

public final class PrefixedNameBuilder {

    public static String buildPrimary(String value) {
        return com.obraren.app.u9a8.ਐ("HUJfVlwc") + value + ConfigKeys4.KEY_02;
    }

    public static String buildSecondary(String value) {
        return com.obraren.app.u9a8.ਐ("HUJfVlwc") + value + ConfigKeys4.KEY_01;
    }
}
