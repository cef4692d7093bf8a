/*
 * Generic contract that computes a value of type T from a float fraction and start and end values
 * of that type.
 */
package unnamed;

public interface TypeEvaluator<T> {

    T evaluate(float fraction, T startValue, T endValue);

}
