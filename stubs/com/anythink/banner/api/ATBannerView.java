// Stand-in for the ad SDK's banner view: a placeholder creative sized from key_width and key_height, with a close control.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdLoad;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    private static final String TAG = "ATBannerView";
    private ATBannerListener listener;
    private Map<String, Object> localExtra;

    public ATBannerView(Context context) {
        super(context);
    }

    /**
     * Only logged here; the real SDK uses the placement ID to request ads.
     */
    public void setPlacementId(String placementId) {
        Log.i(TAG, "setPlacementId " + placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        Log.i(TAG, "setLocalExtra " + localExtra);
        this.localExtra = localExtra;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        Log.i(TAG, "setBannerAdListener");
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
        AdLoad.load(TAG, () -> {
            removeAllViews();
            View creative = new View(getContext());
            creative.setBackgroundColor(Color.LTGRAY);
            // Throws unless setLocalExtra gave Integer key_width and key_height, which the real
            // SDK does not require.
            addView(creative, new LayoutParams((int) localExtra.get("key_width"), (int) localExtra.get("key_height")));
            Button close = new Button(getContext());
            close.setText("Close");
            close.setOnClickListener(v -> listener.onBannerClose(new ATAdInfo()));
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        }, adError -> listener.onBannerFailed(adError));
    }
}
