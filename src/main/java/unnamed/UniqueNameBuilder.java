/*
 * Builds names such as "ext.prefix7" from an optional qualifier, an optional prefix and a
 * process-wide counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueNameBuilder {

    private static AtomicInteger counter = new AtomicInteger(0);

    public static String buildName(String classExtral, String prefix) {
        StringBuilder builder = new StringBuilder(16);
        if (classExtral != null) {
            builder.append(classExtral).append('.');
        }
        if (prefix != null) {
            // The mask keeps the suffix non-negative after the counter wraps; a null prefix leaves
            // the counter unchanged.
            builder.append(prefix).append(counter.incrementAndGet() & 0x7fffffff);
        }
        return builder.toString();
    }
}
