// Stand-in for the ad SDK's interstitial: a shown ad is its show and close callbacks.
package com.anythink.interstitial.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ReadyAd;

public class ATInterstitial extends ReadyAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super("ATInterstitial", placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        Log.i("ATInterstitial", "setAdListener");
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError adError) {
        listener.onInterstitialAdLoadFail(adError);
    }

    @Override
    protected Runnable[] shown() {
        return new Runnable[]{() -> listener.onInterstitialAdShow(new ATAdInfo()),
                () -> listener.onInterstitialAdClose(new ATAdInfo())};
    }
}
