/*
 * Loads a rewarded video, shows it on demand and reports to the Unity object "ADSDKMgr" through
 * OnRewardCallbackFromJava. onCreated stores the activity and, 2000 ms later, createRewardedAd
 * builds the static ad object, starts a load and attaches the listener. ShowAD runs showAd on the
 * UI thread. showAd shows the video when one is ready; otherwise it sends an empty message and
 * starts a load. A granted reward sends "success", and each play start preloads the next video.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class RewardAD {
    private String rewardTopOnPlacementID = "YOUR_REWARD_PLACEMENT_ID";
    /**
     * Stays null until createRewardedAd runs, 2000 ms after onCreated.
     */
    private static ATRewardVideoAd mRewardVideoAd;
    private static RewardAD rewardAD = new RewardAD();
    private static Activity mActivity;

    public void onCreated(Activity activity) {
        mActivity = activity;
        activity.getWindow().getDecorView().postDelayed(() -> {
            Log.i(TAG, "onCreated: ");
            createRewardedAd();
        }, 2000);
    }

    private void createRewardedAd() {

        mRewardVideoAd = new ATRewardVideoAd(mActivity, rewardTopOnPlacementID);
        mRewardVideoAd.load();
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Preloads the next video as soon as one starts playing.
                mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // Only a granted reward sends "success"; the not-ready path sends an empty string,
                // so Unity can tell the two apart.
                onAdResult("success");
            }
        });
    }

    public static void ShowAD() {
        Log.d(TAG, "=====ShowAD=========");
        // mActivity and mRewardVideoAd start null, so both onCreated and its delayed
        // createRewardedAd must run before this call.
        mActivity.runOnUiThread(() -> {
            showAd();
        });
    }

    private static void showAd() {
        // 检查激励视频是否准备就绪
        if (mRewardVideoAd.isAdReady()) {
            // 向用户展示激励视频广告
            mRewardVideoAd.show(mActivity);
        } else {
            // Tells Unity at once that no video was shown, then starts a load for a later call.
            onAdResult("");
            // 加载激励视频素材
            mRewardVideoAd.load();
        }
    }

    private static void onAdResult(String msg) {
        Log.i(TAG, "onAdResult: msg= " + msg);
        UnityPlayer.UnitySendMessage("ADSDKMgr", "OnRewardCallbackFromJava", msg);
    }

    public static RewardAD getInstance() {
        return RewardAD.rewardAD;
    }

    private static String TAG = "RewardAD";

}
