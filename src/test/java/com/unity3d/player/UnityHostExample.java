/*
 * Replays a script of game calls against the launcher, with app time moving only when the script
 * says so. After each named call, every task already due runs, so the effects of one call settle
 * before the next.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

/**
 * Does Unity's part: launches the manifest's launcher activity, then makes the game's calls in
 * -Dcalls, in order. "Class.method" calls that method of com.unity3d.player.Class as Unity's
 * AndroidJavaClass does (an instance method on getInstance()); "+N" lets N ms of app time pass.
 * The log, with the game's "Unity" lines, goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Default script, with 1000 ms loads: the splash fill at 1000 ms shows nothing, showAD at 1500
     * ms shows it, the rewarded ad is ready by 4000 ms, and the final 6000 ms let the splash's
     * 5000 ms countdown end.
     */
    private static final String CALLS = "AppOpenAD.NotShowAppOpenAD +1500 AppOpenAD.showAD +2500 InterstitialAD.ShowAD"
            + " RewardAD.ShowAD NativeADRight.ShowAD +1000 NativeADBanner.ShowAD +6000";

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        for (String call : System.getProperty("calls", CALLS).trim().split("\\s+")) {
            System.out.println("> " + call);
            if (call.startsWith("+")) {
                ShadowLooper.idleMainLooper(Long.parseLong(call.substring(1)), TimeUnit.MILLISECONDS);
            } else {
                // Only no-argument methods can be named. A call with no dot, or with an unknown
                // class or method, throws and stops the run.
                String[] name = call.split("\\.");
                Class<?> type = Class.forName("com.unity3d.player." + name[0]);
                Method method = type.getMethod(name[1]);
                method.invoke(Modifier.isStatic(method.getModifiers()) ? null : type.getMethod("getInstance").invoke(null));
                // Runs only what is already due, without moving the clock, so zero-delay callbacks
                // land before the next call.
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
