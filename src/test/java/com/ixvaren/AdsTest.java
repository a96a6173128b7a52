/*
 * These Robolectric tests each save a settings JSON, open MainActivity, and step the main looper's
 * clock through the banner delay. They then call the page's ad methods and check the banner's
 * visibility and the javascript: URL that answers the page. fromPage makes every such call on a
 * separate thread named JavaBridge, the way the WebView does. It then drains the main looper, so
 * anything the call posted has run before the assertions.
 */
package com.ixvaren;

import static com.ixvaren.MainScreenTest.open;
import static com.ixvaren.PageBridgeTest.page;
import static com.ixvaren.TestHost.lastJavascript;
import static com.ixvaren.TestHost.saveSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixvaren.ads_setting.FacebookAdsSetting;
import com.ixvaren.ads_setting.GoogleAdsSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Job 13: the ads that the settings choose, and the page's ad calls. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The whole message is compared, so a log line with extra text around it does not count.
     */
    static boolean logged(Class<?> tag, String message) {
        return ShadowLog.getLogsForTag(tag.getName()).stream().anyMatch(log -> log.msg.equals(message));
    }

    /** A call of the page, which comes on the WebView's bridge thread. */
    static void fromPage(Runnable call) throws InterruptedException {
        // A one-element array lets the lambda hand its exception back to the test thread.
        RuntimeException[] thrown = {null};
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                thrown[0] = e;
            }
        }, "JavaBridge");
        bridge.start();
        // The thread is joined before idling, so whatever the call posted to the main looper is
        // already queued when idleMainLooper runs it.
        bridge.join();
        if (thrown[0] != null) {
            throw thrown[0];
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void googleAdsShowTheBannerAfterItsDelayAndTheInterstitialAndAnswerThePage() throws InterruptedException {
        // bannerAdDelayTime is in seconds; the test looks at the banner at 0, 3 and 4 seconds
        // after open.
        saveSettings("{activeAdPlateform:'Google', googleAdmobSecret:'admob-app', gBottomAdStatus:1, googleBannerAdSize:'BANNER',"
                + " googleBottomId:'banner-unit', gIntersetailerAdStatus:1, googleIntersetialerId:'interstitial-unit', bannerAdDelayTime:3}");
        MainActivity main = open();
        View banner = main.googleAdViewRl.getChildAt(0);
        // The banner is still GONE at open because it waits out the 3 s delay.
        assertEquals(View.GONE, banner.getVisibility());
        // The interstitial has already been shown at open, as its log line proves.
        assertTrue(logged(GoogleAdsSetting.class, "onAdShowedFullScreenContent"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fromPage(() -> page(main).showGoogleAdWithPlacement("onAd", "bottom")); // its own banner show, 3 s on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At t=3 s it is the show scheduled at open that has made the banner visible.
        assertEquals(View.VISIBLE, banner.getVisibility());
        fromPage(() -> page(main).hideBannerAd());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // hideBannerAd hid the banner, but the page's own show requested at t=1 s falls due at t=4
        // s and brings it back.
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The interstitial was shown at the start: showing it again fails, and after that it isn't ready.
        fromPage(() -> page(main).showGoogleAdWithPlacement("onAd", "full_page"));
        // The page is answered as javascript:name("result","placement"), with "1" as the result
        // here.
        assertEquals("javascript:onAd(\"1\",\"full_page\");", lastJavascript(main.webView));
        fromPage(() -> page(main).showGoogleAdWithPlacement("onAd", "full_page"));
        fromPage(() -> page(main).hideBannerAd());
        // No delayed show is pending any more, so this hide holds.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void facebookAdsShowTheBannerAfterItsDelayAndTheInterstitialAndAnswerThePage() throws InterruptedException {
        // With bannerAdDelayTime 2, the Facebook banner view only appears after 2 s.
        saveSettings("{activeAdPlateform:'Facebook', facebookPlacementId:'fb-placement', fBottomAdStatus:1, fBottomAdSize:'BANNER_50',"
                + " fIntersetailerAdStatus:1, bannerAdDelayTime:2}");
        MainActivity main = open();
        // Before the delay has run out no banner view exists at all; it is created at that point
        // rather than unhidden.
        assertEquals(0, main.bottomAdsLl.getChildCount());
        assertTrue(logged(FacebookAdsSetting.class, "Interstitial ad displayed."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The delay has passed: one view has been added and the layout is visible.
        assertEquals(1, main.bottomAdsLl.getChildCount());
        assertEquals(View.VISIBLE, main.bottomAdsLl.getVisibility());
        assertEquals("fb-placement", ((com.facebook.ads.AdView) main.bottomAdsLl.getChildAt(0)).getPlacementId());

        fromPage(() -> page(main).showFacebookAdWithPlacement("onAd", "full_page"));
        assertEquals("javascript:onAd(\"1\",\"full_page\");", lastJavascript(main.webView));
        fromPage(() -> page(main).hideBannerAd());
        assertEquals(View.GONE, main.bottomAdsLl.getVisibility());
        // A bottom banner requested by the page also waits the 2 s, and bottomAdsLl still holds a
        // single view afterwards.
        fromPage(() -> page(main).showFacebookAdWithPlacement("onAd", "bottom"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, main.bottomAdsLl.getChildCount());
        assertEquals(View.VISIBLE, main.bottomAdsLl.getVisibility());

        // Google was not set up: the page hears of it.
        fromPage(() -> page(main).showGoogleAdWithPlacement("onGoogle", "bottom"));
        // The error text is the two strings joined by one space, and it is passed in place of the
        // result.
        String error = main.getString(R.string.google_ads) + " " + main.getString(R.string.some_internal_error_occurred_in_android_app_side);
        assertEquals("javascript:onGoogle(\"" + error + "\",\"bottom\");", lastJavascript(main.webView));
    }
}
