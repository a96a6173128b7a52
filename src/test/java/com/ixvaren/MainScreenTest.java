/*
 * open builds MainActivity through setup and drains the main looper. navigate hands the WebView's
 * client a main-frame GET, as a tapped link would be handed over. pullToRefresh fires the swipe
 * layout's listener directly. Settings, the theme and connectivity are set through TestHost before
 * the activity opens. The shadows then report the loaded URLs, evaluated JavaScript, started
 * Intents, toasts and dialogs that the tests check.
 */
package com.ixvaren;

import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.online;
import static com.ixvaren.TestHost.pressBack;
import static com.ixvaren.TestHost.saveSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.view.GravityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvaren.app_rating.AppReviewActivity;
import com.ixvaren.qr_bar_scanner.BarQRCodeScanner;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.WebApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Jobs 4 to 7 and 15: the main screen, link routing, connectivity, back and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup runs create, start, postCreate, resume and visible; idling afterwards runs whatever
     * the activity posted while it was starting.
     */
    static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static MainActivity open() {
        return open(new Intent(app(), MainActivity.class));
    }

    /** A main-frame navigation, as the WebView hands it to its client. */
    static boolean navigate(MainActivity main, String url) {
        // This is the client that MainActivity set. Its answer is true when the app took the link
        // over and false when the WebView is to load it.
        WebViewClient client = shadowOf(main.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(main.webView, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    static void pullToRefresh(MainActivity main) throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field
        // mListener is read by reflection; the test depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.mySwipeRefreshLayout)).onRefresh();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mainScreenLoadsTheWebsiteWithTheSettingsAndFinishesEachPage() throws Exception {
        // The settings and theme are saved before open; the theme value 1 shows up below as
        // FORCE_DARK_ON.
        saveSettings("{\"userAgentForBrowser\":\"TestAgent/1.0\"}");
        new SharedPreferenceClass(app()).saveDayLightTheme(1);
        MainActivity main = open();
        WebView web = main.webView;
        // The layout's main_container sits directly inside the view that
        // returnActivityContainerView returns.
        assertSame(main.returnActivityContainerView(), main.findViewById(R.id.main_container).getParent());
        assertEquals("https://webapp.example", shadowOf(web).getLastLoadedUrl());
        assertEquals("TestAgent/1.0", web.getSettings().getUserAgentString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.FORCE_DARK_ON, web.getSettings().getForceDark());
        // The progress bar stays visible during the first load and is hidden by onPageFinished.
        assertEquals(View.VISIBLE, main.progressBar.getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, "https://webapp.example/news");
        assertEquals(View.GONE, main.progressBar.getVisibility());
        // Each finished page gets hide_things_on_app(); evaluated in it, and a screen_view
        // carrying its URL is logged.
        assertEquals("hide_things_on_app();", shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("screen_view") && log.msg.contains("https://webapp.example/news")));

        pullToRefresh(main);
        // One pull gives exactly one reload.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void linksOnTheWebsitesHostStayOthersOpenTheInAppBrowserAndOfflineShowsTheOfflinePage() {
        // With online(true), cmIsNetworkConnected reports a connection, which the routing below
        // relies on.
        online(true);
        MainActivity main = open();
        assertTrue(main.cMethods.cmIsNetworkConnected(app()));
        // Links on the website's host stay in the WebView, and so do links on its subdomains such
        // as shop.webapp.example: the client returns false and starts no activity.
        assertFalse(navigate(main, "https://webapp.example/about"));
        assertFalse(navigate(main, "https://shop.webapp.example/cart"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Any other host is taken over: the client returns true and opens InAppBrowserActivitiy
        // with the link in its url extra.
        assertTrue(navigate(main, "https://other.example/page"));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppBrowserActivitiy.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://other.example/page", browser.getStringExtra("url"));

        // Offline, even a link on the website's own host is taken over, and the offline page is
        // shown in noInternetWebView.
        online(false);
        assertTrue(navigate(main, "https://webapp.example/about"));
        assertEquals(WebApi.OFFLINE_PAGE, shadowOf(main.noInternetWebView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, main.noInternetWebView.getVisibility());
    }

    @Test
    public void losingTheNetworkShowsTheOfflinePageAndItsReturnTheWebsite() throws Exception {
        // Built without an Intent, and the controller is kept so the activity can be destroyed at
        // the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pullToRefresh(main);
        pullToRefresh(main);
        // The count is read after the refreshes, so the +1 below is the toast for the lost network
        // alone.
        int toasts = ShadowToast.shownToastCount();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered network callback is told the network is lost, as the platform would do.
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onLost(cm.getActiveNetwork()));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.webView.getVisibility());
        assertEquals(View.VISIBLE, main.noInternetWebView.getVisibility());
        assertEquals("file:///android_asset/test.html", shadowOf(main.noInternetWebView).getLastLoadedUrl());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app().getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());

        // onAvailable swaps the views back: the website becomes visible and the offline page gone.
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onAvailable(cm.getActiveNetwork()));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.webView.getVisibility());
        assertEquals(View.GONE, main.noInternetWebView.getVisibility());

        // A lost network after destroy must throw nothing, whether or not the callbacks are still
        // registered.
        controller.pause().stop().destroy();
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onLost(cm.getActiveNetwork()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backGoesBackInTheHistoryThenAsksBeforeClosing() throws Exception {
        // The host does not read the manifest's android:enableOnBackInvokedCallback="true".
        app().getApplicationInfo().setEnableOnBackInvokedCallback(true);
        MainActivity main = open();
        // While the history can go back, back steps back in it and the activity stays open.
        shadowOf(main.webView).setCanGoBack(true);
        pressBack(main);
        assertEquals(1, shadowOf(main.webView).getGoBackInvocations());
        assertFalse(main.isFinishing());

        shadowOf(main.webView).setCanGoBack(false);
        pressBack(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.app_close_message), shadowOf(dialog).getMessage().toString());
        // The positive button stays in the app; on the next back the negative button closes it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(main.isFinishing());
        pressBack(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /**
     * performIdentifierAction runs the item's handler, and 300 ms of looper time covers anything
     * the handler posts with a delay before it starts its activity.
     */
    private static Intent select(MainActivity main, int item) {
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDrawerOpensFromThePageAndItsItemsOpenTheirScreensAndSites() {
        online(true);
        MainActivity main = open();
        ((WebViewChromeJavaScriptHooksInterface) shadowOf(main.webView).getJavascriptInterface("Android")).openNavigationDrawer();
        // Ten 100 ms steps, 1 s in all, give the drawer's animation time to settle fully open.
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            main.drawer.computeScroll(); // the drawing pass that moves the drawer
        }
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));

        // Home starts MainActivity again, which loads the default website.
        Intent home = select(main, R.id.nav_home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("https://webapp.example", shadowOf(open(home).webView).getLastLoadedUrl());
        assertEquals(BarQRCodeScanner.class.getName(), select(main, R.id.nav_barcode).getComponent().getClassName());
        assertEquals(AppReviewActivity.class.getName(), select(main, R.id.nav_rating).getComponent().getClassName());

        // The classified item opens MainActivity on another site. There, that site's links stay in
        // the WebView and the default website's host goes to the in-app browser.
        MainActivity site = open(select(main, R.id.nav_classified));
        assertEquals("https://www.sample-sites.example/demo-classified", shadowOf(site.webView).getLastLoadedUrl());
        assertFalse(navigate(site, "https://www.sample-sites.example/demo-classified/item/1"));
        assertTrue(navigate(site, "https://webapp.example/"));
        assertEquals(InAppBrowserActivitiy.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());
    }
}
