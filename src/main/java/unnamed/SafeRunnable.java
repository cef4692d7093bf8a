/*
 * Runs the wrapped task once and then drops it, catching every Throwable; if the task throws, the
 * reference is kept, so a later run tries it again.
 */
package unnamed;

/**
 * 只执行一次委托任务，执行后释放引用，并吞掉异常
 */
public class SafeRunnable implements Runnable {

  private Runnable delegate;
  public long delay;

  public SafeRunnable(Runnable delegate, long time) {
    this.delegate = delegate;
    this.delay = time;
  }

  @Override public void run() {
    try {
      if (delegate != null) {
        delegate.run();
        delegate = null;
      }
    } catch (Throwable e) {
      if (!(e instanceof NoClassDefFoundError)) {
        e.printStackTrace();
      }
    }
  }
}
