/*
 * A unit of work, run by TaskExecutor, that returns a result of type T.
 */
package app.concurrent;

public interface Task<T>
{
    T call();
}
