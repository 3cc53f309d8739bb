/*
 * Builds a banner view, puts it into a container the caller supplies, and loads it three seconds
 * later. onCreated keeps the activity in a static field and attaches a listener that mostly logs.
 * It passes a suggested size in pixels through setLocalExtra, gives the view fixed layout params,
 * adds it to the container and posts ShowAD after a delay. ShowAD runs showAd on the UI thread,
 * and showAd starts a load into the same view. Closing the banner removes it from its parent.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class NativeADBanner {
    private String bannerTopOnPlacementID = "YOUR_BANNER_PLACEMENT_ID";
    private static NativeADBanner mNativeADBanner = new NativeADBanner();
    private ATBannerView mBannerView;
    private static Activity mActivity;

    public void onCreated(Activity activity, ViewGroup viewGroup) {
        mActivity = activity;
        //设置 ATBannerView 的加载和展示回调监听类 `ATBannerListener`
        mBannerView = new ATBannerView(mActivity);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(TAG, "onBannerLoaded:");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.i(TAG, "onBannerClicked:");
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.i(TAG, "onBannerShow:");
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // The null checks mean a second close, or a close after the view was already
                // detached, does nothing.
                if (mBannerView != null && mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.i(TAG, "onBannerAutoRefreshed:");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });
        mBannerView.setVisibility(View.VISIBLE);

        // The container itself is made visible as well, since the banner is added inside it.
        viewGroup.setVisibility(View.VISIBLE);

        // The 12 dp side margin is converted to pixels; at density 2.0 it is 24 px.
        int margin = dip2px(12);

        // Example at density 2.0 on a screen 1080 px wide: key_width is 1080 - 24 * 2 = 1032 and
        // key_height is 60 * 2 = 120, both in pixels.
        Map<String, Object> params = new HashMap<>();
        // 调用 `setLocalExtra` 传入建议宽度：屏幕宽度减去两侧边距
        params.put("key_width", mActivity.getResources().getDisplayMetrics().widthPixels - margin * 2);
        // 调用 `setLocalExtra` 传入建议高度
        params.put("key_height", dip2px(60));
        mBannerView.setLocalExtra(params);

        mBannerView.setPlacementId(bannerTopOnPlacementID);
        // These layout params use 350 by 50 raw pixels, separate from the dp-based size hints
        // above.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(350, 50));
        viewGroup.addView(mBannerView);
        //显示广告
        mActivity.getWindow().getDecorView().postDelayed(() -> {
            // Goes through the static ShowAD, so the load runs on the UI thread 3000 ms after
            // setup.
            NativeADBanner.ShowAD();
        }, 3000);
    }

    private int dip2px(final int dipValue) {
        // Returns 0 while mActivity is null.
        return ViewUtil.dip2px(mActivity, dipValue);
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

    private void showAd() {
        Log.i(TAG, "showAd: ");
        // Each call requests a new load into the one view created by onCreated.
        mBannerView.loadAd();
    }

    public static NativeADBanner getInstance() {
        return NativeADBanner.mNativeADBanner;
    }

    private static String TAG = "NativeADBanner";

}
