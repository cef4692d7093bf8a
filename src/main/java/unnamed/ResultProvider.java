/*
 * Functional interface whose get takes no arguments and returns a T.
 */
package unnamed;

@FunctionalInterface
public interface ResultProvider<T> {

  T get();
}
