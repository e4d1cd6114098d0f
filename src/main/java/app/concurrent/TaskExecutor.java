/*
 * Runs Task objects on a fixed pool of daemon threads and returns TaskFuture handles. submit works
 * only until dispose shuts the pool down; after that it throws. An exception thrown by a task
 * reaches the caller through TaskFuture.get.
 */
package app.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class TaskExecutor implements Disposable
{
    private final ExecutorService executor;

    public TaskExecutor(int threadCount, final String threadName)
    {
        // Every pool thread gets the same name, and daemon threads do not keep the JVM alive on
        // exit.
        executor = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, threadName);
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    @Override
    public void dispose()
    {
        executor.shutdown();

        try {
            // Waits, with no practical time limit, for queued and running tasks to finish.
            executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
        }
        catch (InterruptedException ie) {
            throw new GdxRuntimeException("Couldn't shutdown loading thread", ie);
        }
    }

    public <T> TaskFuture<T> submit(final Task<T> task)
    {
        if (executor.isShutdown()) throw
            new GdxRuntimeException("Cannot run tasks on an executor that has been shutdown (disposed)");

        // The Task is adapted to a Callable so the executor's Future can carry its result or
        // exception.
        return new TaskFuture<>(executor.submit(new Callable<T>() {
            public T call() {
                return task.call();
            }
        }));
    }
}
