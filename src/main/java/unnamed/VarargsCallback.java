/*
 * Callback that receives any number of untyped arguments.
 */
package unnamed;

public interface VarargsCallback {
  void respond(Object... args);
}
