/*
 * Declares one shared string key constant whose value is "is_foreground".
 */
package unnamed;

public class AppStateKeys {
  public static final String KEY_IS_FOREGROUND = "is_foreground";
}
