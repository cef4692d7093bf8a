/*
 * Declares a single no-argument callback whose execute method returns nothing.
 */
package unnamed;

public interface Action2 {
    abstract void execute();
}
