/*
 * Single-instance Executor that posts each command to a Handler on the main Looper. execute
 * returns at once, and the command runs later on the main thread.
 */
package util.mainthread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor implements Executor {

    INSTANCE;

    @SuppressLint("ThreadPoolCreation")
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
