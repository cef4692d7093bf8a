/*
 * Single-method callback that receives one value of type T.
 */
package unnamed;

public interface ResultCallback5<T> {

    void accept(T t);

}
