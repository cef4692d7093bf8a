package unnamed;

/**
 * Callback that turns a response of type R into a result of type T.
 */
public interface ResponseCallback2 <T, R> {
    T onResponse(R response);
}
