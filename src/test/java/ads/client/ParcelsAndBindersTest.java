package ads.client;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.model.ParcelableStrings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import safeparcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelsAndBindersTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelsComeBackEqual() {
        ParcelableStrings strings = roundTrip(new ParcelableStrings("a", null, "c"), ParcelableStrings.CREATOR);
        assertEquals(Arrays.asList("a", null, "c"), Arrays.asList(strings.first, strings.second, strings.third));
    }

    @Test
    public void unknownFieldsAreSkippedAndAShortParcelIsRefused() {
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, "a", false);
        ParcelWriter.writeInt(parcel, 9, 42);
        ParcelWriter.writeString(parcel, 8, "unknown", false);
        ParcelWriter.writeString(parcel, 3, "c", false);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ParcelableStrings strings = ParcelableStrings.CREATOR.createFromParcel(parcel);
        assertEquals(Arrays.asList("a", null, "c"), Arrays.asList(strings.first, strings.second, strings.third));

        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> ParcelableStrings.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void binderCallsReachTheListeners() throws RemoteException {
        List<String> calls = new ArrayList<>();
        AppEventListenerStub stub = new AppEventListenerStub() {
            @Override
            public void onAppEvent(String name, String info) {
                calls.add(name + "=" + info);
            }
        };
        AppEventReceiver local = AppEventListenerStub.fromBinder(stub);
        assertSame(stub, local);
        local.onAppEvent("a", "1");
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int txn, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.transact(txn, data, reply, flags);
            }
        };
        AppEventReceiver proxy = AppEventListenerStub.fromBinder(remote);
        assertTrue(proxy instanceof AppEventListenerProxy);
        proxy.onAppEvent("b", "2");
        assertEquals(Arrays.asList("a=1", "b=2"), calls);
    }
}
