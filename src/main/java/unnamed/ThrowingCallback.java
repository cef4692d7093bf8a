/*
 * Callback for an HttpResponse; accept may throw any Throwable.
 */
package unnamed;

public interface ThrowingCallback {
    void accept(HttpResponse response) throws Throwable;
}
