package unnamed;

/** Utility for reading the throwable held by a {@link TaskResult}. */
public final class ExceptionUtils {

  private ExceptionUtils() {}

  public static Throwable unwrapThrowable(TaskResult result) {
    return result.getThrowable();
  }
}
