// Stand-in for Google Mobile Ads' LoadAdError: the AdError of a failed load, with the response info.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String domain, String message, AdError cause, ResponseInfo responseInfo) {
        super(code, domain, message, cause);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
