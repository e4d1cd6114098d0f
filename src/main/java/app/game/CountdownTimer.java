/*
 * Counts whole seconds on a java.util.Timer thread and sets a volatile finished flag once the
 * duration is reached; the constructor starts counting. Callers poll isFinished, cancel stops the
 * ticks, and restart resumes from the seconds already counted.
 */
package app.game;

import app.lifecycle.LifecycleHandler;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer implements LifecycleHandler
{
    private class CountdownTask extends TimerTask
    {
        int time;
        final int timeEnd;

        CountdownTask(CountdownTask copy)
        {
            timeEnd = copy.timeEnd;
            time = copy.time;
        }

        CountdownTask(int timeEnd)
        {
            time = 0;
            this.timeEnd = timeEnd;
        }

        public void run()
        {
            try {
                // The first tick comes one second after scheduling, so with a duration of 3 the
                // flag is set about three seconds after start.
                time += 1;
                if (time >= timeEnd) {
                    finished = true;
                    // A canceled Timer cannot be reused, so start and restart each build a new
                    // one.
                    timer.cancel();
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private int duration;
    private Timer timer;
    private volatile boolean finished = false;
    private CountdownTask task;

    public CountdownTimer(int duration)
    {
        this.duration = duration;
        this.start();
    }

    public boolean isFinished()
    {
        return this.finished;
    }

    public void cancel()
    {
        this.timer.cancel();
    }

    public void start()
    {
        this.finished = false;
        this.timer = new Timer();
        this.task = new CountdownTask(this.duration);
        this.timer.scheduleAtFixedRate(this.task, 1000, 1000);
    }

    public void restart()
    {
        this.timer = new Timer();
        // A TimerTask cannot be scheduled twice, so a copy carries the elapsed count forward;
        // finished is not reset here.
        this.timer.scheduleAtFixedRate(this.task = new CountdownTask(this.task), 1000, 1000);
    }
}
