/*
 * Drives the app's start from its launcher entry: the splash must show its logo, then after at
 * least five seconds start MainActivity, whose WebView then loads the website. A splash destroyed
 * before its wait ends must start nothing. Both tests spend real wall-clock time, because the
 * splash's delay is measured with System.currentTimeMillis around waitFor. waitFor idles the main
 * looper every 20 ms for up to 15 seconds.
 */
package com.ixvaren.splash_screen;

import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvaren.MainActivity;
import com.ixvaren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheLogoThenOpensMainActivityWithTheWebsiteAfterFiveSeconds() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertTrue(ShadowToast.showedToast(splash.getString(R.string.play_store_not_present)));
        assertNotNull(splash.defaultSplashScreenImageV.getAnimation());
        waitFor(() -> splash.defaultSplashScreenImageV.getDrawable() != null);

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the started Intent out. Each poll takes the
        // next started activity, so the loop stops at the first one the splash starts.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // start is read before the splash is built, so this bounds the splash's whole wait, from
        // setup to the start of MainActivity, from below at 5000 ms.
        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The MainActivity is built from the Intent the splash started, so any extras the splash
        // put in it reach the WebView setup as on a device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("https://webapp.example", shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aSplashLeftDuringItsWaitOpensNothing() throws Exception {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        controller.pause().stop().destroy();
        // Sleeping 500 ms past the five-second wait and then idling the looper runs anything the
        // destroyed splash left posted. Nothing may start, so any pending start must have been
        // dropped when the splash was destroyed.
        Thread.sleep(5500);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
