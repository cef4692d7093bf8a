/*
 * Adds nothing to CounterBase; it is simply a distinct subtype of it.
 */
package unnamed;

public class SdkBaseSubclass extends CounterBase {
}
