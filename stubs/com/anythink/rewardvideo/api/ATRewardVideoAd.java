// Stand-in for the ad SDK's rewarded video: a shown ad is its play, reward and close callbacks.
package com.anythink.rewardvideo.api;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ReadyAd;

public class ATRewardVideoAd extends ReadyAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super("ATRewardVideoAd", placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        Log.i("ATRewardVideoAd", "setAdListener");
        this.listener = listener;
    }

    @Override
    protected void loaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError adError) {
        listener.onRewardedVideoAdFailed(adError);
    }

    @Override
    protected Runnable[] shown() {
        return new Runnable[]{() -> listener.onRewardedVideoAdPlayStart(new ATAdInfo()),
                () -> listener.onReward(new ATAdInfo()),
                () -> listener.onRewardedVideoAdPlayEnd(new ATAdInfo()),
                () -> listener.onRewardedVideoAdClosed(new ATAdInfo())};
    }
}
