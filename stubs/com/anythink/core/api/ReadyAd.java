// Stand-in only, no class of the ad SDK: the interstitial and rewarded ads, ready from a filled load until shown.
package com.anythink.core.api;

import android.app.Activity;
import android.util.Log;

public abstract class ReadyAd {
    private final String tag;
    private boolean ready;

    protected ReadyAd(String tag, String placementId) {
        this.tag = tag;
        Log.i(tag, "new " + placementId);
    }

    public void load() {
        Log.i(tag, "load");
        AdLoad.load(tag, () -> {
            ready = true;
            loaded();
        }, this::failed);
    }

    public boolean isAdReady() {
        Log.i(tag, "isAdReady: " + ready);
        return ready;
    }

    /** A shown ad is its callbacks, posted in order. */
    public void show(Activity activity) {
        Log.i(tag, "show: ready=" + ready);
        if (ready) {
            ready = false;
            AdLoad.post(0, shown());
        }
    }

    protected abstract void loaded();

    protected abstract void failed(AdError adError);

    protected abstract Runnable[] shown();
}
