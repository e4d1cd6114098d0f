// Stand-in for Google Mobile Ads' ResponseInfo: wraps the response-info binder interface of a load.
package com.google.android.gms.ads;

import ads.client.ResponseInfoInterface;

public class ResponseInfo {
    private final ResponseInfoInterface info;

    private ResponseInfo(ResponseInfoInterface info) {
        this.info = info;
    }

    public static ResponseInfo wrap(ResponseInfoInterface info) {
        return new ResponseInfo(info);
    }

    public ResponseInfoInterface unwrap() {
        return info;
    }
}
