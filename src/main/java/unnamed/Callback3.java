package unnamed;

/**
 * Result callback that ends in success with a value, failure or cancel.
 */
public interface Callback3<T> {
    public void onSuccess(T result);

    public void onFailure();

    public void onCancel();
}
