/*
 * Checks ObjectWrapperStub.asInterface: a stub passed in is returned as it is, while a plain
 * Binder with no local interface is wrapped in an ObjectWrapperProxy whose asBinder gives back
 * that same binder.
 */
package app.wrapper;

import static org.junit.Assert.*;

import android.os.Binder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {
    @Test
    public void asInterfaceGivesTheLocalObjectOrAProxy() {
        ObjectWrapper.ObjectWrapperStub local = new ObjectWrapper.ObjectWrapperStub() {};
        assertSame(local, ObjectWrapper.ObjectWrapperStub.asInterface(local));
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.ObjectWrapperStub.asInterface(remote);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(remote, proxy.asBinder());
    }
}
