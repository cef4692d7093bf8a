// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge, not on Maven Central): only what the app's code calls.
package wendu.dsbridge;

/** Hands the answer of an asynchronous JS call back to the page. */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
