/*
 * Listener notified of state changes, with three state constants numbered 1 to 3.
 */
package unnamed;

interface StateListener {
  int STATE_IDLE = 1;
  int STATE_LOADING = 2;
  int STATE_DONE = 3;

  void onStateChanged(int state);
}
