/*
 * Checks that MainThreadExecutor posts a task instead of running it in place, and that draining
 * Robolectric's main looper runs it on the looper's own thread.
 */
package util.mainthread;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {
    @Test
    public void runsTheTaskLaterOnTheMainLooper() {
        List<Thread> ran = new ArrayList<>();
        MainThreadExecutor.INSTANCE.execute(() -> ran.add(Thread.currentThread()));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), ran.get(0));
    }
}
