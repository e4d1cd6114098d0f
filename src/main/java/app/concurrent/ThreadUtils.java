/*
 * Only hints to the scheduler that other threads may run now.
 */
package app.concurrent;

public class ThreadUtils
{
    public static void yieldThread()
    {
        Thread.yield();
    }
}
