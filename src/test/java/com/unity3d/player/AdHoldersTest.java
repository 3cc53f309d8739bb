/*
 * Runs the real launcher and ad holders under Robolectric and checks what each holder puts on
 * screen and what it logs. App time moves only when a test moves it on the paused main looper. The
 * ad classes on the test classpath finish a load after anythink.loadMillis ms (1000 unless set)
 * and fail when anythink.fill is "false", and each pass() is chosen against that delay.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The jobs, run as the game runs them: launch, app time on the main looper, the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class AdHoldersTest {
    private UnityPlayerActivity activity;

    /**
     * System properties last for the whole JVM, so without this a test that changes fill or load
     * time would change the timing of every later test.
     */
    @After
    public void restoreSettings() {
        System.clearProperty("anythink.fill");
        System.clearProperty("anythink.loadMillis");
    }

    /**
     * Takes the activity through create, start and resume, so the holders' onCreated calls and
     * first loads happen here. Returns the content view, whose first two children are the banner
     * and native containers.
     */
    private ViewGroup launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Moves the main looper's clock ahead by millis and runs every task that falls due, in time
     * order. pass(0) runs only tasks already due, such as callbacks posted with zero delay.
     */
    private static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** What the game heard, or what a stand-in of the ad SDK was asked. */
    private static List<String> log(String tag) {
        // The game's messages are under "Unity" and each ad class logs its calls under its own
        // tag, so assertions read one tag at a time.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static List<String> tail(String tag, int size) {
        List<String> all = log(tag);
        return all.subList(all.size() - size, all.size());
    }

    @Test
    public void startPlacesContainersAndHandsThemToTheHolders() {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launch intent must name this activity, since UnityHostExample starts
        // whatever activity it names.
        assertEquals(UnityPlayerActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        ViewGroup content = launch();
        ViewGroup banner = (ViewGroup) content.getChildAt(0);
        ViewGroup nativeAd = (ViewGroup) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(Gravity.RIGHT, ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).gravity);
        // The banner view is in place at once, before any load fills.
        assertTrue(banner.getChildAt(0) instanceof ATBannerView);
        // The splash, interstitial and native loads start during launch, while the rewarded load
        // only shows up after 2000 ms of app time.
        assertTrue(log("ATSplashAd").contains("loadAd") && log("ATInterstitial").contains("load")
                && log("ATNative").contains("makeAdRequest"));
        pass(2000);
        assertTrue(log("ATRewardVideoAd").contains("load"));
    }

    @Test
    public void splashShowsWhenLoadedAndReportsItsClose() {
        // The holder is a static singleton: a close in an earlier test has finished it already.
        ReflectionHelpers.setField(AppOpenAD.getInstance(), "mFinished", false);
        ViewGroup content = launch();
        pass(1000);
        // The load fills at 1000 ms and the splash shows at once as a third child of content, and
        // the game hears nothing while it is up.
        assertEquals(3, content.getChildCount());
        assertEquals(List.of(), log("Unity"));
        assertFalse(AppOpenAD.getInstance().isFinishing());
        // The splash lasts 5000 ms from its show, so by 6000 ms it is gone and the game has heard
        // exactly one close message.
        pass(5000);
        assertEquals(2, content.getChildCount());
        assertEquals(1, log("Unity").size());
        assertTrue(log("Unity").get(0).startsWith("ADSDKMgr.OnAppOpenShow(\"开屏广告展示关闭后进入主界面"));
        assertTrue(AppOpenAD.getInstance().isFinishing());
    }

    @Test
    public void splashFailureAndTimeoutReportTheirReasonAndShowNothing() {
        // With no fill the failure arrives at 1000 ms: no splash child, and one message whose text
        // carries the load error.
        System.setProperty("anythink.fill", "false");
        ViewGroup content = launch();
        pass(1000);
        assertEquals(2, content.getChildCount());
        assertEquals(1, log("Unity").size());
        assertTrue(log("Unity").get(0).startsWith("ADSDKMgr.OnAppOpenShow(\"加载失败直接进入主界面no fill"));

        // Clearing the log lets the second launch be counted alone, and the new properties apply
        // to loads started after this point.
        ShadowLog.reset();
        System.setProperty("anythink.fill", "true");
        System.setProperty("anythink.loadMillis", "8000");
        content = launch();
        // The 8000 ms load outlasts the splash timeout, so by 7000 ms only the timeout message has
        // reached the game.
        pass(7000);
        assertEquals(List.of("ADSDKMgr.OnAppOpenShow(\"加载超时后，直接进入主界面\")"), log("Unity"));
        // The late fill arrives at 8000 ms, yet no splash is shown and no second message is sent.
        pass(1000);
        assertTrue(log("ATSplashAd").contains("loaded"));
        assertEquals(2, content.getChildCount());
        assertEquals(1, log("Unity").size());
    }

    @Test
    public void notShowAppOpenADStopsTheAutomaticShowAndShowADShows() {
        ViewGroup content = launch();
        // Called before the 1000 ms fill, so the fill shows nothing; showAD then shows the loaded
        // splash with no time passing.
        AppOpenAD.NotShowAppOpenAD();
        pass(1000);
        assertEquals(2, content.getChildCount());
        AppOpenAD.getInstance().showAD();
        assertEquals(3, content.getChildCount());
    }

    @Test
    public void interstitialShowsAReadyAdAndLoadsTheNext() {
        launch();
        pass(1000);
        InterstitialAD.ShowAD();
        // The show and close callbacks are posted with zero delay, so they run only here. The
        // trailing load is the request for the next ad.
        pass(0);
        assertEquals(List.of("isAdReady: true", "show: ready=true", "load"), tail("ATInterstitial", 3));
    }

    @Test
    public void interstitialWithNoAdReadyShowsNothingAndLoads() {
        launch();
        InterstitialAD.ShowAD();
        // No time has passed, so nothing is ready: no show is tried, only a new load.
        assertEquals(List.of("isAdReady: false", "load"), tail("ATInterstitial", 2));
    }

    @Test
    public void rewardSendsSuccess() {
        launch();
        // The rewarded load starts at 2000 ms and fills at 3000 ms, so the ad is ready when ShowAD
        // runs.
        pass(3000);
        RewardAD.ShowAD();
        pass(0);
        // Of the play-start, reward, play-end and close callbacks run by pass(0), the game hears
        // exactly one "success".
        assertEquals(List.of("ADSDKMgr.OnRewardCallbackFromJava(\"success\")"), log("Unity"));
    }

    @Test
    public void rewardWithNoAdReadySendsEmptyAndLoads() {
        launch();
        // At 2000 ms the rewarded load has only just started, so ShowAD finds nothing ready.
        pass(2000);
        RewardAD.ShowAD();
        assertEquals(List.of("isAdReady: false", "load"), tail("ATRewardVideoAd", 2));
        // By 3000 ms the game has heard one empty result and no success.
        pass(1000);
        assertEquals(List.of("ADSDKMgr.OnRewardCallbackFromJava(\"\")"), log("Unity"));
    }

    @Test
    public void bannerLoadsIntoItsContainerAndShowADLoadsAgain() {
        ViewGroup content = launch();
        ATBannerView banner = (ATBannerView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // The fill lands after 2999 ms and by 4000 ms. Once filled, the banner holds the creative
        // and its close button.
        pass(2999);
        assertEquals(0, banner.getChildCount());
        pass(1001);
        assertEquals(2, banner.getChildCount());
        NativeADBanner.ShowAD();
        // ShowAD starts a second load on the same banner view, on top of the one made at launch.
        assertEquals(2, log("ATBannerView").stream().filter("loadAd"::equals).count());
    }

    /**
     * tvdpi makes one dp 1.33125 px, so the sizes checked below are pixels at that density.
     */
    @Test
    @Config(qualifiers = "tvdpi")
    public void bannerIsSizedFromTheScreenAndItsCloseRemovesIt() {
        ViewGroup container = (ViewGroup) launch().getChildAt(0);
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        pass(4000);
        ViewGroup.LayoutParams creative = banner.getChildAt(0).getLayoutParams();
        // Screen width less 16 px at each side, and 16 px is what 12 dp gives at this density, as
        // the dip2px test checks.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * 16, creative.width);
        assertEquals(80, creative.height);
        // Child 1 is the close button, and its close callback leaves the banner container empty.
        banner.getChildAt(1).performClick();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void nativeAdShowsInTheRightContainerAndTheNextReplacesIt() {
        ViewGroup container = (ViewGroup) launch().getChildAt(1);
        pass(1000);
        // The first call takes the filled ad and shows it. The second finds none, since each load
        // is handed out only once, and leaves the shown ad in place.
        NativeADRight.ShowAD();
        NativeADRight.ShowAD();
        String first = title(container);
        // The load counter that numbers titles is static and shared across tests, so only the
        // prefix is fixed.
        assertTrue(first.startsWith("Native ad "));
        // The next request fills 1000 ms later, and showing it replaces the view instead of adding
        // a second one.
        pass(1000);
        NativeADRight.ShowAD();
        assertEquals(1, container.getChildCount());
        assertNotEquals(first, title(container));
    }

    private static String title(ViewGroup container) {
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        return ((TextView) adView.getChildAt(0)).getText().toString();
    }

    @Test
    public void nativeShowADBeforeALoadShowsNothingAndRequestsOne() {
        ViewGroup container = (ViewGroup) launch().getChildAt(1);
        NativeADRight.ShowAD();
        assertEquals(0, container.getChildCount());
        // These are the launch request, the empty take, then a fresh request made by ShowAD.
        assertEquals(List.of("makeAdRequest", "getNativeAd: false", "makeAdRequest"), tail("ATNative", 3));
    }

    @Test
    public void printLogAppendsLinesScrollsToTheLastAndIgnoresNull() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
        // Measured and laid out at 200 by 100 px so that line count and scrolling give real
        // values.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        ViewUtil.printLog(view, "one");
        assertEquals(0, view.getScrollY());
        ViewUtil.printLog(view, "two");
        ViewUtil.printLog(view, "three");
        // A null view is ignored without throwing.
        ViewUtil.printLog(null, "four");
        assertEquals("one\ntwo\nthree\n", view.getText().toString());
        assertTrue(view.getScrollY() > 0);
        // The scroll leaves the bottom of the last line at the bottom of the 100 px view; after
        // "one" the text still fitted, so it was 0.
        assertEquals(view.getLineCount() * view.getLineHeight() - 100, view.getScrollY());
    }

    /**
     * 12 dp is 15.975 px at tvdpi. Rounding to nearest gives 16, where truncation would give 15,
     * and a null context gives 0 instead of throwing.
     */
    @Test
    @Config(qualifiers = "tvdpi")
    public void dip2pxRoundsToNearestAndIsZeroWithoutAContext() {
        assertEquals(16, ViewUtil.dip2px(RuntimeEnvironment.getApplication(), 12));
        assertEquals(0, ViewUtil.dip2px(null, 12));
    }
}
