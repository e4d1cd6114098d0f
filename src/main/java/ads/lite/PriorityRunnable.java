/*
 * Wraps a Runnable so that the thread running it is first set to THREAD_PRIORITY_DEFAULT and then
 * runs the wrapped task.
 */
package ads.lite;

final class PriorityRunnable implements Runnable {
    private final Runnable runnable;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // The one-argument form changes the calling thread, so the new priority stays in effect
        // for whatever that thread runs next.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
