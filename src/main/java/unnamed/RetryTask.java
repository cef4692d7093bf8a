/*
 * A Runnable that calls RetryController.onRetry with its stored attempt unless the check on the
 * u2dad instance returns true. Any throwable is logged through ErrorLogger instead of being
 * thrown.
 */
package unnamed;

class RetryTask implements Runnable {
    final RetryController owner;
    final int attempt;

    RetryTask(RetryController owner, int attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        try {
            com.mob.mcl.c.u2dad instance = com.mob.mcl.c.u2dad.ྉ();
            if (!instance.ⵎ()) {
                RetryController.onRetry(owner, attempt);
            }
        } catch (Throwable t) {
            ErrorLogger.getInstance().log(t);
        }
    }
}
