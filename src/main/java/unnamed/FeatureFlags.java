/*
 * Two mutable static boolean flags, both false until code assigns them.
 */
package unnamed;

public class FeatureFlags {
    public static boolean featureEnabled;

    public static boolean featureOverride;
}
