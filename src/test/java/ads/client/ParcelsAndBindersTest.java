/*
 * Checks the parcel and binder plumbing of the ads client under Robolectric. Parcelables are
 * written and read back through their creators, and field-numbered parcels are built by hand with
 * ParcelWriter to test skipping and truncation. Stubs and proxies are chosen by whether a binder
 * holds a local interface, and a response parcel is converted into AdError and LoadAdError. The
 * last tests drive a forwarder with a raw transaction and check that LiteAdsService delivers its
 * failures only once the main looper runs. Each test builds its own parcels and listeners, so none
 * depends on another's state.
 */
package ads.client;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import ads.AdEventListener;
import app.model.ParcelableStrings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import safeparcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelsAndBindersTest {
    /**
     * Writes the value, rewinds to position 0 and reads it back through the creator; without the
     * rewind the creator would start reading at the end of the written data.
     */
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
        // Builds by hand a parcel holding fields 1, 9, 8 and 3, where 9 and 8 are ids
        // ParcelableStrings does not read, so the creator has to skip them by their recorded sizes
        // to reach field 3.
        Parcel parcel = Parcel.obtain();
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, "a", false);
        ParcelWriter.writeInt(parcel, 9, 42);
        ParcelWriter.writeString(parcel, 8, "unknown", false);
        ParcelWriter.writeString(parcel, 3, "c", false);
        ParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        ParcelableStrings strings = ParcelableStrings.CREATOR.createFromParcel(parcel);
        // Field 2 was never written, so second stays null while first and third come through
        // around the unknown fields.
        assertEquals(Arrays.asList("a", null, "c"), Arrays.asList(strings.first, strings.second, strings.third));

        // Dropping the last 4 bytes leaves the parcel ending before the object written into it
        // does, and the creator must refuse it rather than read past the end.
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
        // Given the stub itself, fromBinder returns the same local object, so the first call goes
        // straight to onAppEvent.
        AppEventReceiver local = AppEventListenerStub.fromBinder(stub);
        assertSame(stub, local);
        local.onAppEvent("a", "1");
        // A separate Binder that only forwards transactions to the stub has no local interface
        // attached, so fromBinder must wrap it in a proxy. The proxy's call is marshalled, passed
        // through transact and decoded by the stub, and lands in calls after the direct one.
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

    private static List<Object> fields(AdError error) {
        return Arrays.asList(error.getCode(), error.getDomain(), error.getMessage());
    }

    @Test
    public void anAdResponseWithACauseComesBackEqual() {
        // The binder is expected back as the very same object, which assertEquals checks through
        // Binder's identity equality.
        Binder binder = new Binder();
        AdResponseParcel cause = new AdResponseParcel(2, "inner", "cause", null, null);
        AdResponseParcel back = roundTrip(new AdResponseParcel(3, "outer", "error", cause, binder), AdResponseParcel.CREATOR);
        assertEquals(Arrays.asList(3, "outer", "error", binder), Arrays.asList(back.code, back.domain, back.message, back.responseInfoBinder));
        // The nested cause comes back with its null cause and null binder still null.
        assertEquals(Arrays.asList(2, "inner", "cause", null, null),
                Arrays.asList(back.cause.code, back.cause.domain, back.cause.message, back.cause.cause, back.cause.responseInfoBinder));
    }

    @Test
    public void loadAndResponseInfoCarryTheFieldsAndTheCause() {
        // Attaching the interface under the IResponseInfo descriptor lets the response info find
        // the local object; the bare Binder set near the end has none, so a ResponseInfoProxy is
        // used instead.
        ResponseInfoInterface info = () -> null;
        Binder binder = new Binder();
        binder.attachInterface(info, "com.google.android.gms.ads.internal.client.IResponseInfo");
        AdResponseParcel response = new AdResponseParcel(3, "outer", "error", new AdResponseParcel(2, "inner", "cause", null, null), binder);
        LoadAdError full = response.toLoadAdError();
        // toAdError and toLoadAdError both keep code, domain and message and carry the nested
        // response as the cause.
        for (AdError error : Arrays.asList(response.toAdError(), full)) {
            assertEquals(Arrays.asList(3, "outer", "error"), fields(error));
            assertEquals(Arrays.asList(2, "inner", "cause"), fields(error.getCause()));
        }
        assertSame(info, full.getResponseInfo().unwrap());
        response.responseInfoBinder = new Binder();
        assertTrue(response.toLoadAdError().getResponseInfo().unwrap() instanceof ResponseInfoProxy);
    }

    @Test
    public void aOneIntParcelReadsItsValueOrZeroWithoutField2() {
        // The value 7 is written under field 1 on the first pass and under field 2 on the second;
        // only field 2 is read, so the expected values are 0 and then 7.
        for (int id = 1; id <= 2; id++) {
            Parcel parcel = Parcel.obtain();
            int start = ParcelWriter.beginObjectHeader(parcel);
            ParcelWriter.writeInt(parcel, id, 7);
            ParcelWriter.finishObjectHeader(parcel, start);
            parcel.setDataPosition(0);
            assertEquals(id == 2 ? 7 : 0, ((SingleIntParcel) new SingleIntParcelCreator().createFromParcel(parcel)).value);
        }
    }

    @Test
    public void aBinderLoadReachesTheForwardersListenerAndANullListenerIgnoresIt() throws RemoteException {
        List<String> loads = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            public void onAdClicked() {}
            public void onAdClosed() {}
            public void onAdOpened() {}
            public void onAdLeftApplication() {}
            public void onAdLoaded(AdError info) {
                loads.add(info.getMessage());
            }
        };
        Parcel data = Parcel.obtain();
        // The transaction must begin with the listener's interface token; code 5 then carries an
        // AdResponseParcel whose message reaches onAdLoaded.
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IAdListener");
        new AdResponseParcel(0, "domain", "loaded", null, null).writeToParcel(data, 0);
        assertTrue(new AdEventForwarder(listener).transact(5, data, Parcel.obtain(), 0));
        // With a null listener the transaction is still reported as handled, and nothing is added
        // to loads.
        assertTrue(new AdEventForwarder(null).transact(5, data, Parcel.obtain(), 0));
        assertEquals(Arrays.asList("loaded"), loads);
    }

    @Test
    public void liteLoadsFailLaterOnTheMainLooper() {
        List<String> failures = new ArrayList<>();
        LiteAdsService service = new LiteAdsService();
        // Neither failure callback runs during the calls; both wait for the main looper and then
        // run in the order the loads were made.
        service.W2(new AdRequestParcel(), () -> failures.add("W2"));
        service.j4(new AdRequestParcel(), () -> failures.add("j4"));
        assertTrue(failures.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("W2", "j4"), failures);
    }
}
