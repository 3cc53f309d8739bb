// Stand-in only, no class of the ad SDK: the other stand-ins' loads and callbacks on the main looper.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class AdLoad {
    /** Runs the callbacks in order on the main looper, millis ms from now. */
    public static void post(long millis, Runnable... callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable callback : callbacks) {
            main.postDelayed(callback, millis);
        }
    }

    /** A load's result after anythink.loadMillis ms (default 1000): a fill, or with anythink.fill=false a failure. */
    public static void load(String tag, Runnable filled, Consumer<AdError> failed) {
        boolean fill = !"false".equals(System.getProperty("anythink.fill"));
        post(Long.getLong("anythink.loadMillis", 1000), () -> {
            Log.i(tag, fill ? "loaded" : "load failed");
            if (fill) {
                filled.run();
            } else {
                failed.accept(new AdError("no fill: anythink.fill=false"));
            }
        });
    }
}
