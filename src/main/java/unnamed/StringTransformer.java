/*
 * Declares a single string-to-string mapping method, so an implementation can be written as a
 * lambda.
 */
package unnamed;

public interface StringTransformer {

    String transform(String str);
}
