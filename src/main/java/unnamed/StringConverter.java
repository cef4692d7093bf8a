package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;

/**
 * Converts strings; subclasses define the conversion.
 */
@GwtCompatible
public abstract class StringConverter {
  private final Function<String, String> function =
      new Function<String, String>() {
        @Override
        public String apply(String object) {
          return StringConverter.this.convert(object);
        }
      };

  protected StringConverter() {}

  /**
   * Converts the specified string.
   */
  public abstract String convert(String object);

  /**
   * Returns a view of this converter as a function.
   */
  public final Function<String, String> asFunction() {
    return function;
  }

}
