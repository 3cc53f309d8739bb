/*
 * Manages a single interstitial ad. onCreated keeps the activity in a static field, creates the ad
 * for the placement, attaches the listener and starts the first load. The static ShowAD runs
 * showAd on the UI thread. showAd shows the ad when one is ready; otherwise it only starts a load,
 * so that call shows nothing. Whenever an ad appears, the listener loads the next one, so a later
 * call usually finds one ready. Failures are only logged.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class InterstitialAD {
    private String interstitialTopOnPlacementID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
    private ATInterstitial mInterstitialAd;
    /**
     * The one shared instance; ShowAD works through it via getInstance.
     */
    private static InterstitialAD interstitialAD = new InterstitialAD();
    private static Activity mActivity;

    public void onCreated(Activity activity) {
        mActivity = activity;
        // 创建 ATInterstitial 实例
        mInterstitialAd = new ATInterstitial(mActivity, interstitialTopOnPlacementID);
        // 添加插屏广告加载和展示事件回调的监听器
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.e(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                // Preloads the next ad as soon as the current one appears, so the following ShowAD
                // can show it without waiting.
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.e(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
            }

        });

        // After 4000 ms this only writes a log line; loading starts on the next line without
        // waiting for it.
        activity.getWindow().getDecorView().postDelayed(() -> Log.i(TAG, "onCreated: "), 4000);
        mInterstitialAd.load();
    }

    public static InterstitialAD getInstance() {
        return interstitialAD;
    }

    /**
     * When no ad is ready, the ad is not shown once loading finishes; the caller has to call
     * ShowAD again.
     */
    private void showAd() {
        // 检查插屏广告是否准备就绪
        if (mInterstitialAd.isAdReady()) {
            // 展示插屏广告
            mInterstitialAd.show(mActivity);
        } else {
            // 加载插屏广告
            mInterstitialAd.load();
        }
    }

    public static void ShowAD() {
        Log.d(TAG, "=====ShowAD=========");
        // Does nothing until onCreated has stored an activity.
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> {
                getInstance().showAd();
            });
        }
    }

    private static String TAG = "InterstitialAD";
}
