/*
 * Exercises four screens under Robolectric: the update page, the barcode and QR scanner, the
 * in-app browser and app review. Each test builds its screen with buildActivity and checks the
 * activity it starts next, the views it shows or the result it sets. Update tests first store the
 * day a pending update was first seen, then build the page and check whether its skip button stays
 * visible. Browser tests arrange the shadow package manager so that either no app offers the
 * Custom Tabs service, or one fake browser offers both web viewing and that service.
 */
package com.ixvaren;

import static com.ixvaren.TestHost.answerPermissionRequest;
import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;

import com.google.zxing.client.android.Intents;
import com.ixvaren.app_rating.AppReviewActivity;
import com.ixvaren.app_update.UpdationAppPage;
import com.ixvaren.qr_bar_scanner.BarQRCodeScanner;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.SharedPreferenceCookiesKey;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** Jobs 3, 16, 17 and 18: the update page, the scanner screen, the in-app browser and app review. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Stores the day on which the pending update was first seen, as the splash left it. */
    private static void updateSeen(String date) throws Exception {
        SharedPreferenceClass cookies = new SharedPreferenceClass(app());
        // The date is written straight into the SharedPreferences held in the private
        // sharedPreference field, reached by reflection. commit writes synchronously, so the value
        // is in place before newVersionUpdateIsAvaliable runs. Each call overwrites the date
        // stored by the previous one.
        Field preferences = SharedPreferenceClass.class.getDeclaredField("sharedPreference");
        preferences.setAccessible(true);
        ((SharedPreferences) preferences.get(cookies)).edit()
                .putString(SharedPreferenceCookiesKey.DATE_WHEN_UPDATED_VERSION_AVAIALABLE, date).commit();
        cookies.newVersionUpdateIsAvaliable("1"); // the splash on a later start, with the update still out
    }

    /**
     * Formats today minus the given days as dd-MMM-yyyy, with the month abbreviated in the default
     * locale. Calendar.add rolls across month ends, so 11 days back from the 5th of a month lands
     * in the month before.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("dd-MMM-yyyy").format(day.getTime());
    }

    private static UpdationAppPage updatePage() {
        // setup drives the activity through create, start, resume and visible, so its views are
        // laid out before the test reads them.
        return Robolectric.buildActivity(UpdationAppPage.class).setup().get();
    }

    @Test
    public void updatePageContinuesToMainActivityOrOpensTheStoreListing() {
        UpdationAppPage page = updatePage();
        // The update button launches the store listing for com.ixvaren through a market: URI. The
        // skip button then starts MainActivity and finishes the page.
        page.findViewById(R.id.updated_vrsn_btn).performClick();
        assertEquals(Uri.parse("market://details?id=com.ixvaren"), shadowOf(page).getNextStartedActivity().getData());
        page.findViewById(R.id.skip_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUpdatePendingForMoreThanTenDaysIsForced() throws Exception {
        // Eleven days is past the limit, so the skip button is hidden and the description switches
        // to force_update_text.
        updateSeen(daysAgo(11));
        UpdationAppPage page = updatePage();
        assertEquals(View.GONE, page.findViewById(R.id.skip_btn).getVisibility());
        assertEquals(app().getString(R.string.force_update_text), ((TextView) page.findViewById(R.id.description_txtv)).getText().toString());
    }

    @Test
    public void tenDaysOrAnUnreadableDateKeepContinue() throws Exception {
        // Exactly ten days still leaves skip visible, so only more than ten days forces the
        // update. A date the page cannot parse also leaves skip visible rather than forcing it.
        updateSeen(daysAgo(10));
        assertEquals(View.VISIBLE, updatePage().findViewById(R.id.skip_btn).getVisibility());
        updateSeen("not a date");
        assertEquals(View.VISIBLE, updatePage().findViewById(R.id.skip_btn).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScannerAsksForTheCameraScansAndShowsContentAndFormat() {
        BarQRCodeScanner scanner = Robolectric.buildActivity(BarQRCodeScanner.class).setup().get();
        scanner.findViewById(R.id.scanBtn).performClick();
        // Pressing scan first requests only the CAMERA permission; nothing is started until the
        // request is answered.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(scanner).getLastRequestedPermission().requestedPermissions);
        answerPermissionRequest(scanner, true);
        // Once the permission is granted, CaptureActivity is started for a result.
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // A scan of "hello" in QR_CODE format is fed back. The screen shows each value after its
        // "Result: " or "Format: " prefix and returns the content as the "data" extra of its own
        // result.
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, "hello").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        assertEquals("Result: hello", text(scanner, R.id.textContent));
        assertEquals("Format: QR_CODE", text(scanner, R.id.textFormat));
        assertEquals("hello", shadowOf(scanner).getResultIntent().getStringExtra("data"));

        // A cancelled scan shows no content and hands nothing back.
        Activity again = Robolectric.buildActivity(BarQRCodeScanner.class).setup().get();
        again.findViewById(R.id.scanBtn).performClick();
        // The cancelled result carries a null intent.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("Result: no data", text(again, R.id.textContent));
        assertEquals("Format: undefined", text(again, R.id.textFormat));
        assertNull(shadowOf(again).getResultIntent());
    }

    @Test
    public void aRefusedCameraShowsThePermissionText() {
        BarQRCodeScanner scanner = Robolectric.buildActivity(BarQRCodeScanner.class).setup().get();
        scanner.findViewById(R.id.scanBtn).performClick();
        answerPermissionRequest(scanner, false);
        // A refusal puts permission_required in the content view and starts no capture activity.
        assertEquals(app().getString(R.string.permission_required), text(scanner, R.id.textContent));
        assertNull(shadowOf(scanner).getNextStartedActivityForResult());
    }

    /**
     * Starts the browser screen with the url extra and returns the first activity that screen
     * started.
     */
    private static Intent openInAppBrowser(String url) {
        Intent intent = new Intent(app(), InAppBrowserActivitiy.class).putExtra("url", url);
        Activity browser = Robolectric.buildActivity(InAppBrowserActivitiy.class, intent).setup().get();
        // Runs the tasks posted to the main looper, so work the screen queued during setup is done
        // before the started activity is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(browser).getNextStartedActivity();
    }

    @Test
    public void theInAppBrowserHandsTheUrlToAnAppThatViewsItWithoutCustomTabs() {
        // No installed app offers the Custom Tabs service.
        shadowOf(app()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        Intent view = openInAppBrowser("other.example/page");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://other.example/page"), view.getData());
    }

    @Test
    public void theInAppBrowserOpensACustomTabWhenABrowserOffersThem() {
        // Registers one fake browser package. Its activity filter takes DEFAULT and BROWSABLE VIEW
        // intents for http and https, and its service answers the Custom Tabs connection action.
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.TabsService");
        IntentFilter viewsWeb = new IntentFilter(Intent.ACTION_VIEW);
        viewsWeb.addCategory(Intent.CATEGORY_DEFAULT);
        viewsWeb.addCategory(Intent.CATEGORY_BROWSABLE);
        viewsWeb.addDataScheme("http");
        viewsWeb.addDataScheme("https");
        pm.addActivityIfNotPresent(browser);
        pm.addIntentFilterForActivity(browser, viewsWeb);
        pm.addServiceIfNotPresent(tabs);
        pm.addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
        // Binding with the connection action to the browser package returns the BrowserTabs stub,
        // so the Custom Tabs client gets a live service.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.browser"), tabs, new BrowserTabs());
        shadowOf(app()).checkActivities(true); // a launch that no app takes throws, as on a phone

        Intent tab = openInAppBrowser("other.example/page");
        assertEquals(Uri.parse("http://other.example/page"), tab.getData());
        // The started intent carries EXTRA_SESSION, which the plain ACTION_VIEW intent of the
        // fallback path does not.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    /** The browser's Custom Tabs service, which accepts every call. */
    static class BrowserTabs extends ICustomTabsService.Stub {
        /**
         * Every boolean call answers true, postMessage answers 0 and extraCommand answers null, so
         * each Custom Tabs request the client makes succeeds.
         */
        public boolean warmup(long flags) { return true; }
        public boolean newSession(ICustomTabsCallback callback) { return true; }
        public boolean newSessionWithExtras(ICustomTabsCallback callback, Bundle extras) { return true; }
        public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> others) { return true; }
        public Bundle extraCommand(String command, Bundle args) { return null; }
        public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) { return true; }
        public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri origin) { return true; }
        public boolean requestPostMessageChannelWithExtras(ICustomTabsCallback callback, Uri origin, Bundle extras) { return true; }
        public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) { return 0; }
        public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) { return true; }
        public boolean receiveFile(ICustomTabsCallback callback, Uri uri, int purpose, Bundle extras) { return true; }
    }

    @Test
    public void appReviewOpensTheStoreListingOnceWhenTheInAppReviewCannotBeHad() throws Exception {
        // The in-app review flow cannot complete in this environment, so the screen is expected to
        // fall back to the store listing.
        Activity review = Robolectric.buildActivity(AppReviewActivity.class).setup().get();
        Intent[] listing = new Intent[1];
        // The one-element array carries the started intent out of the lambda, which may capture
        // only effectively final locals. waitFor polls until some activity has been started.
        waitFor(() -> (listing[0] = shadowOf(review).getNextStartedActivity()) != null);
        assertEquals(Uri.parse("market://details?id=com.ixvaren"), listing[0].getData());
        assertTrue(review.isFinishing());
        // No second launch follows, so the store listing is opened only once.
        assertNull(shadowOf(review).getNextStartedActivity());
    }
}
