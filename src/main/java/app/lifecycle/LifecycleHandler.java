package app.lifecycle;

/**
 * Something that stops while the application is paused and carries on when it resumes.
 */
public interface LifecycleHandler
{
    void cancel();

    void restart();

    /**
     * By default, pausing cancels and resuming restarts; override to behave differently.
     */
    default void pause()
    {
        cancel();
    }

    default void resume()
    {
        restart();
    }
}
