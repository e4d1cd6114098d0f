// Stand-in for Google Mobile Ads' ResponseInfo: the response details behind an ad load.
package com.google.android.gms.ads;

import ads.client.ResponseInfoInterface;

public class ResponseInfo {
    private ResponseInfo() {
    }

    public static ResponseInfo wrap(ResponseInfoInterface info) {
        return info == null ? null : new ResponseInfo();
    }
}
