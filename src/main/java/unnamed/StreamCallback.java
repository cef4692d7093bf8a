/*
 * Callback taking chunks of bytes through onData and an end signal through onComplete.
 */
package unnamed;

public interface StreamCallback {
  void onData(byte[] bytes);

  void onComplete();
}
