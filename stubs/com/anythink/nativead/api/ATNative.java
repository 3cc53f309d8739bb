// Stand-in for the ad SDK's native ad loader: each filled request holds one ad, with a title of its own.
package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdLoad;

public class ATNative {
    private static final String TAG = "ATNative";
    private static int loads;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        Log.i(TAG, "new " + placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        Log.i(TAG, "makeAdRequest");
        AdLoad.load(TAG, () -> {
            nativeAd = new NativeAd("Native ad " + ++loads);
            listener.onNativeAdLoaded();
        }, listener::onNativeAdLoadFail);
    }

    /** Hands the loaded ad out once. */
    public NativeAd getNativeAd() {
        Log.i(TAG, "getNativeAd: " + (nativeAd != null));
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
