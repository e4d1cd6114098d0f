package app.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Blocking handle for a submitted Task's result.
 */
public class TaskFuture<T>
{
    private final Future<T> future;

    TaskFuture(Future<T> future)
    {
        this.future = future;
    }

    /**
     * Blocks until done; returns null if interrupted while waiting, and rethrows the task's own
     * exception as a GdxRuntimeException.
     */
    public T get()
    {
        try {
            return future.get();
        }
        catch (InterruptedException ex) {
            return null;
        }
        catch (ExecutionException ex) {
            throw new GdxRuntimeException(ex.getCause());
        }
    }

    public boolean isDone()
    {
        return future.isDone();
    }
}
