/*
 * Function type from T to R, with abstract andThen and compose.
 */
package unnamed;

public interface Mapper<T, R> {
  R apply(T r);

  <V> Mapper<T, V> andThen(Mapper<? super R, ? extends V> after);

  <V> Mapper<V, R> compose(Mapper<? super V, ? extends T> before);
}
