/*
 * Holds a static String-keyed object map that is created once when the class loads.
 */
package unnamed;

import java.util.HashMap;

public class ObjectCache {
    private static final HashMap<String, Object> cache;

    static {
        cache = new HashMap<>();
    }

    public static void clear() {
    }
}
