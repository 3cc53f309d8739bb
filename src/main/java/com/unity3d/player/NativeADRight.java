/*
 * Requests a native ad and renders it into a parent view. onCreated stores the activity and the
 * parent on the shared instance, creates the native loader and makes the first request. The static
 * ShowAD switches to the UI thread and calls showAd. showAd takes a loaded ad, wraps a title-only
 * TextView in a new ad container and swaps that container in for the previous one. If no ad is
 * loaded, showAd requests one and shows nothing.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

public class NativeADRight {
    private String nativeTopOnPlacementID = "YOUR_NATIVE_PLACEMENT_ID";
    private ATNative atNative;
    private ATNativeAdView mATNativeAdView;
    private View mSelfRenderView;
    /**
     * The ad currently shown; showAd replaces it each time it finds a loaded ad.
     */
    private NativeAd mNativeAd;
    private static NativeADRight nativeADRight = new NativeADRight();
    private Activity mActivity;
    private ViewGroup mParent;

    public void onCreated(Activity activity, ViewGroup parent) {
        this.mActivity = activity;
        this.mParent = parent;
        atNative = new ATNative(mActivity, nativeTopOnPlacementID, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });

        atNative.makeAdRequest();
    }

    public static void ShowAD() {
        Log.d(TAG, "=====ShowAD=========");
        NativeADRight ad = NativeADRight.getInstance();
        // Does nothing until onCreated has stored the activity on this instance.
        if (ad.mActivity != null) {
            ad.mActivity.runOnUiThread(() -> {
                ad.showAd();
            });
        }
    }

    /**
     * Shows the loaded ad in the parent, in place of the one shown before. With none loaded it
     * shows nothing and requests one.
     */
    public void showAd() {
        // A null result means no ad has loaded yet.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd == null) {
            // The new request lets a later call find an ad; this call ends here.
            atNative.makeAdRequest();
            return;
        }
        mNativeAd = nativeAd;
        // The self-rendered content is only a TextView holding the ad's title.
        TextView title = new TextView(mActivity);
        title.setText(mNativeAd.getAdMaterial().getTitle());
        mSelfRenderView = title;
        // The old container is removed before the new one is added, so the parent holds at most
        // one; on the first call there is no previous container.
        mParent.removeView(mATNativeAdView);
        mATNativeAdView = new ATNativeAdView(mActivity);
        // Binds the ad to the new container, using the title view as its content.
        mNativeAd.renderAdContainer(mATNativeAdView, mSelfRenderView);
        mParent.addView(mATNativeAdView);
    }

    public static NativeADRight getInstance() {
        return nativeADRight;
    }

    private static String TAG = "NativeADRight";

}
