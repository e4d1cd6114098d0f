// Stand-in for Play services' ads service base: the calls an ads service answers.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdEventParcel;
import ads.client.AdRequestInfo;
import ads.client.AdRequestParcel;
import ads.client.ResponseInfoInterface;
import app.wrapper.ObjectWrapper;

public abstract class sg0 {
    public abstract void D0(ObjectWrapper wrapper);

    public abstract void G1(AdRequestInfo info);

    public abstract void P4(ih0 listener);

    public abstract void S4(wg0 cb);

    public abstract void W2(AdRequestParcel r, ah0 listener);

    public abstract void Y4(ObjectWrapper wrapper, boolean enabled);

    public abstract void Z0(AdEventParcel event);

    public abstract Bundle b();

    public abstract ResponseInfoInterface c();

    public abstract String d();

    public abstract qg0 f();

    public abstract void j4(AdRequestParcel r, ah0 listener);

    public abstract void k4(bh0 data);

    public abstract void l1(boolean enabled);

    public abstract boolean o();
}
