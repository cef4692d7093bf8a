/*
 * Abstract base type with a public no-argument constructor and no other members.
 */
package unnamed;

public abstract class AbstractBase {
  public AbstractBase() {
  }
}
