/*
 * Lays two empty FrameLayouts over the content: a full-width strip pinned to the bottom and a
 * wrap-size box at the right. It then passes the activity to the five ad holder singletons, and
 * the banner and native holders also get their container.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The launcher. Places the banner container (bottom) and the native-ad container (right) over the
 * content and hands them, with itself, to the ad holders.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout bannerContainer = new FrameLayout(this);
        // addContentView keeps each container in front of the content, in call order, so the tests
        // find the banner container as child 0 and the native one as child 1.
        addContentView(bannerContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        FrameLayout nativeContainer = new FrameLayout(this);
        addContentView(nativeContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));

        AppOpenAD.getInstance().onCreated(this);
        InterstitialAD.getInstance().onCreated(this);
        RewardAD.getInstance().onCreated(this);
        NativeADBanner.getInstance().onCreated(this, bannerContainer);
        NativeADRight.getInstance().onCreated(this, nativeContainer);
    }
}
