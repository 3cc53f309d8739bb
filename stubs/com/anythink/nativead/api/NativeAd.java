// Stand-in for the ad SDK's native ad: a title as its material, rendered through the game's self-render view.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;

public class NativeAd {
    private final Material material;

    NativeAd(String title) {
        material = new Material(title);
    }

    public Material getAdMaterial() {
        return material;
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        Log.i("NativeAd", "renderAdContainer " + material.getTitle());
        view.removeAllViews();
        view.addView(selfRenderView);
    }

    public static class Material {
        private final String title;

        Material(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
