/*
 * Binder interface registered under the Google Play services dynamic IObjectWrapper descriptor.
 * The stub's asInterface returns the in-process implementation when the binder has one, and
 * otherwise wraps the binder in an ObjectWrapperProxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import app.wrapper.ObjectWrapperProxy;

public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends b4.b_2 implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return localInterface instanceof ObjectWrapper ? (ObjectWrapper) localInterface : new ObjectWrapperProxy(iBinder);
        }
    }
}
