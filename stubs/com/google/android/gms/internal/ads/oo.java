// Stand-in for Play services' ads binder stub base: a Binder serving one interface descriptor, calls passed to I5.
package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class oo extends Binder implements IInterface {
    protected oo(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected abstract boolean I5(int txn, Parcel data, Parcel reply, int flags);

    @Override
    protected boolean onTransact(int txn, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (txn > LAST_CALL_TRANSACTION) return super.onTransact(txn, data, reply, flags);
        data.enforceInterface(getInterfaceDescriptor());
        return I5(txn, data, reply, flags);
    }
}
