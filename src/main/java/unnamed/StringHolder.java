/*
 * A single static mutable String field shared by all code that reads it.
 */
package unnamed;

public class StringHolder {
  public static String text = "";
}
