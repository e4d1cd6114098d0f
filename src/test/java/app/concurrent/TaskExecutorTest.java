/*
 * Runs one task to its result, then checks that a task's exception comes back from get as the
 * cause of a GdxRuntimeException, the very same instance. It also checks that submit is refused
 * with a GdxRuntimeException once the executor is disposed.
 */
package app.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;

public class TaskExecutorTest {
    @Test
    public void runsTasksRethrowsFailuresAndRefusesAfterDispose() {
        TaskExecutor executor = new TaskExecutor(1, "loader");
        assertEquals("done", executor.submit(() -> "done").get());

        IllegalStateException failure = new IllegalStateException("broken");
        TaskFuture<String> failed = executor.submit(() -> { throw failure; });
        assertSame(failure, assertThrows(GdxRuntimeException.class, failed::get).getCause());

        executor.dispose();
        assertThrows(GdxRuntimeException.class, () -> executor.submit(() -> "late"));
    }
}
