// Stand-in for the ad SDK's splash ad: a placeholder shown for a 5000 ms countdown.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoad;

public class ATSplashAd {
    private static final String TAG = "ATSplashAd";
    private final ATSplashExListener listener;
    private final int timeoutMillis;
    private boolean loaded;
    private boolean timedOut;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeoutMillis) {
        Log.i(TAG, "new " + placementId + ", timeout " + timeoutMillis);
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    /** A load slower than the timeout calls onAdLoadTimeout at the timeout, and onAdLoaded(true) when it ends. */
    public void loadAd() {
        Log.i(TAG, "loadAd");
        timedOut = false;
        Handler main = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> {
            timedOut = true;
            listener.onAdLoadTimeout();
        };
        main.postDelayed(timeout, timeoutMillis);
        AdLoad.load(TAG, () -> {
            main.removeCallbacks(timeout);
            loaded = true;
            listener.onAdLoaded(timedOut);
        }, adError -> {
            main.removeCallbacks(timeout);
            if (!timedOut) {
                listener.onNoAdError(adError);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        Log.i(TAG, "show: loaded=" + loaded);
        if (!loaded) {
            return;
        }
        loaded = false;
        // A plain gray view stands in for the creative the real SDK would render.
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow(new ATAdInfo());
        // Dismissal comes only after a fixed 5000 ms; the real SDK also dismisses when the user
        // taps skip.
        AdLoad.post(5000, () -> {
            Log.i(TAG, "dismiss");
            container.removeView(placeholder);
            listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo());
        });
    }
}
