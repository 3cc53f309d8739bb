/*
 * Loads a splash ad at startup and reports each outcome to the Unity object "ADSDKMgr" through its
 * OnAppOpenShow method. onCreated must run first: it keeps the activity in a static field, caches
 * the activity's content view as the ad container, builds the listener and starts a load. The
 * shared instance's isShowAD flag decides whether a load that finishes in time is shown at once. A
 * load failure, a timeout or a dismissal each send one message to Unity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

public class AppOpenAD extends Activity {
    /**
     * The one shared instance returned by getInstance; the static NotShowAppOpenAD reaches
     * isShowAD only through it.
     */
    private static final AppOpenAD appOpenAD = new AppOpenAD();
    private ATSplashAd splashAd;
    private String placementId = "YOUR_SPLASH_PLACEMENT_ID";
    private ViewGroup mContainer;
    private static Activity mActivity;
    private Boolean isShowAD = false;

    /**
     * Marks the ad as wanted and shows it in the content view, looking that view up again if it
     * was never cached; splashAd and mActivity are set only by onCreated, so that must run first.
     */
    public void showAD() {
        isShowAD = true;
        if (mContainer == null) {
            mContainer = mActivity.findViewById(android.R.id.content);
        }
        splashAd.show(mActivity, mContainer);
    }

    public void onCreated(Activity activity) {
        AppOpenAD.mActivity = activity;
        mContainer = mActivity.findViewById(android.R.id.content);
        ATSplashExListener listener = new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A late load (isTimeout true) is not shown, because onAdLoadTimeout has already
                // reported to Unity.
                if (!isTimeout && isShowAD) {
                    splashAd.show(activity, mContainer);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The failure, timeout and dismissal cases each send a different text; failure and
                // dismissal append the SDK's info object.
                onAdResult("加载失败直接进入主界面" + adError);
            }

            @Override
            public void onAdLoadTimeout() {
                onAdResult("加载超时后，直接进入主界面");
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtra) {
                onAdResult("开屏广告展示关闭后进入主界面" + splashAdExtra);
                DestroyAD();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }
        };

        // The last argument, 7000, is the load timeout in milliseconds that decides between
        // onAdLoaded and onAdLoadTimeout.
        splashAd = new ATSplashAd(mActivity, placementId, listener, 7000);

        splashAd.loadAd();
        // Set after the load starts, so a NotShowAppOpenAD call made before loading finishes still
        // stops the automatic show.
        isShowAD = true;
    }

    private void DestroyAD() {
        mActivity.runOnUiThread(() -> {
            finish();
        });
    }

    public static void NotShowAppOpenAD() {
        Log.d(TAG, "=====NotShowAppOpenAD=========");
        // Clears the flag, so a load that finishes later is not shown automatically.
        getInstance().isShowAD = false;
    }

    private static void onAdResult(String msg) {
        Log.i(TAG, "onAdResult: msg= " + msg);
        // Calls the method OnAppOpenShow on the Unity GameObject "ADSDKMgr", passing msg as its
        // one string argument.
        UnityPlayer.UnitySendMessage("ADSDKMgr", "OnAppOpenShow", msg);
    }

    public static AppOpenAD getInstance() {
        return appOpenAD;
    }

    private static String TAG = "AppOpenAD";
}
