/*
 * These Robolectric tests cover what the page can ask of the app. page returns the object
 * registered under "Android", and chrome returns the WebChromeClient that receives the page's
 * prompts. PageRequest is a PermissionRequest that only records whether it was granted or denied.
 * pageApi starts a local HTTP server whose /api path queues each POST body and answers
 * {"status":"1"}, so facts the app posts to a page's API URL can be read back with waitFor.
 * Android's permission dialogs are answered through TestHost.answerPermissionRequest. Answers
 * meant for the page are read back as the last javascript: URL the WebView received.
 */
package com.ixvaren;

import static com.ixvaren.AdsTest.logged;
import static com.ixvaren.MainScreenTest.open;
import static com.ixvaren.TestHost.answerPermissionRequest;
import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.lastJavascript;
import static com.ixvaren.TestHost.online;
import static com.ixvaren.TestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import com.ixvaren.app_rating.AppReviewActivity;
import com.ixvaren.qr_bar_scanner.BarQRCodeScanner;
import com.ixvaren.utility.SharedPreferenceClass;
import com.google.zxing.client.android.Intents;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Jobs 8 to 12: file upload, downloads, the page's permission prompts, full-screen video, the bridge. */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest {

    static WebViewChromeJavaScriptHooksInterface page(MainActivity main) {
        return (WebViewChromeJavaScriptHooksInterface) shadowOf(main.webView).getJavascriptInterface("Android");
    }

    static WebChromeClient chrome(MainActivity main) {
        return shadowOf(main.webView).getWebChromeClient();
    }

    /** The page's API URL: a server that keeps what is POSTed to it. */
    static String pageApi(BlockingQueue<String> posts) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the returned URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api", exchange -> {
            // Each body is queued whole as sent, for example with version_code=6 in it, so a test
            // can look for one form field.
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            // Closing the exchange ends the response, whose length was already sent in the
            // headers.
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /**
     * It records the outcome instead of reaching a WebView: granted stays null and denied stays
     * false until the code under test answers.
     */
    static class PageRequest extends PermissionRequest {
        final String[] resources;
        String[] granted;
        boolean denied;

        PageRequest(String... resources) {
            this.resources = resources;
        }

        public Uri getOrigin() { return Uri.parse("https://webapp.example"); }
        public String[] getResources() { return resources; }
        /**
         * The granted array is kept so a test can compare it with the resources that were asked
         * for.
         */
        public void grant(String[] resources) { granted = resources; }
        public void deny() { denied = true; }
    }

    @Test
    public void fileUploadAsksForCameraAndStorageThenHandsThePickedFileToThePage() {
        MainActivity main = open();
        List<Uri[]> answers = new ArrayList<>();
        // The chooser is opened with null params, so the app's handling must not depend on them.
        chrome(main).onShowFileChooser(main.webView, answers::add, null);
        // Camera is asked first, and storage only after the camera answer, one request each.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        answerPermissionRequest(main, true);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        answerPermissionRequest(main, true);

        // With both granted, the app starts a chooser for a result, whose first initial intent is
        // a camera capture.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/picked/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://media/picked/1")}, answers.get(0));

        chrome(main).onShowFileChooser(main.webView, answers::add, null);
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // A cancelled chooser still answers the page, with null, so the callback is not left
        // waiting; answers grows from 1 to 2.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    @Test
    public void refusedUploadPermissionsAnswerThePageWithNothing() {
        MainActivity main = open();
        List<Uri[]> answers = new ArrayList<>();
        chrome(main).onShowFileChooser(main.webView, answers::add, null);
        // Refusing both camera and storage answers the page exactly once, with null.
        answerPermissionRequest(main, false);
        answerPermissionRequest(main, false);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void downloadsGoToDownloadsOnlyWithStoragePermission() {
        MainActivity main = open();
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        String url = "https://webapp.example/files/report.pdf";
        // Without a storage permission no request reaches DownloadManager, and a toast explains
        // why.
        shadowOf(main.webView).getDownloadListener().onDownloadStart(url, "agent", "attachment; filename=report.pdf", "application/pdf", 100);
        assertEquals(0, shadowOf(dm).getRequestCount());
        assertEquals(app().getString(R.string.file_upload_download_not_work), ShadowToast.getTextOfLatestToast());

        // Granting READ_EXTERNAL_STORAGE lets the same call through.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(main.webView).getDownloadListener().onDownloadStart(url, "agent", "attachment; filename=report.pdf", "application/pdf", 100);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());
        // The name from Content-Disposition, report.pdf, becomes the file name under Download.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/report.pdf"));

        // A link that the page made itself can't go through DownloadManager.
        shadowOf(main.webView).getDownloadListener().onDownloadStart("blob:https://webapp.example/5f0c", "agent", "", "application/pdf", 100);
        // The blob: URL, with an empty Content-Disposition, leaves the count at 1 and shows the
        // error toast instead.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(app().getString(R.string.unexpected_error_occurred_please_check_with_website), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePagesLocationAndCameraRequestsAreAskedAndAnswered() {
        MainActivity main = open();
        List<Boolean> location = new ArrayList<>();
        GeolocationPermissions.Callback answer = (origin, allow, retain) -> location.add(allow);
        // The first prompt asks for the location permission, and refusing it answers the page
        // false.
        chrome(main).onGeolocationPermissionsShowPrompt("https://webapp.example", answer);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        answerPermissionRequest(main, false);
        // Refused with no rationale, it can no longer be asked for: the page is refused at once.
        chrome(main).onGeolocationPermissionsShowPrompt("https://webapp.example", answer);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once the permission is granted the page is answered true, so the three answers read
        // false, false, true.
        chrome(main).onGeolocationPermissionsShowPrompt("https://webapp.example", answer);
        assertEquals(List.of(false, false, true), location);

        PageRequest camera = new PageRequest(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        chrome(main).onPermissionRequest(camera);
        // The app's own dialog comes first, and its positive button leads on to the CAMERA
        // permission.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        answerPermissionRequest(main, true);
        // With every resource allowed, the request is granted with the same array it asked for.
        assertArrayEquals(camera.resources, camera.granted);

        PageRequest microphone = new PageRequest(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        chrome(main).onPermissionRequest(microphone);
        // The negative button denies the request before any Android permission is asked, and grant
        // is never called.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(microphone.denied);
        assertNull(microphone.granted);
    }

    @Test
    public void fullScreenVideoTakesTheScreenAndGivesItBack() {
        MainActivity main = open();
        View video = new View(main);
        boolean[] hidden = {false};
        // The lambda records that onCustomViewHidden was called.
        chrome(main).onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(View.VISIBLE, main.videoLayout.getVisibility());
        assertSame(main.videoLayout, video.getParent());
        assertEquals(View.INVISIBLE, main.nonVideoLayout.getVisibility());
        // Going full screen also sets FLAG_FULLSCREEN on the window, and leaving clears it again.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // MainActivity's loadingView is handed to the WebView in place of the platform's default.
        assertSame(main.loadingView, chrome(main).getVideoLoadingProgressView());

        chrome(main).onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, main.nonVideoLayout.getVisibility());
        assertNull(video.getParent());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void theBridgeShowsToastsSharesDialogsProgressAndClosesTheApp() {
        MainActivity main = open();
        // These calls are made straight from the test thread, and each effect is checked right
        // after.
        page(main).showToast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());

        // The text is split on ";;": the middle part, Look at this, becomes EXTRA_TEXT, and the
        // last part, Share with, becomes the chooser's title.
        page(main).share("Subject;;Look at this;;Share with");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Look at this", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        page(main).openAndroidDialog("Note", "Saved");
        assertTrue(main.displayMessageDialog.isShowing());
        assertEquals("Saved", shadowOf(main.displayMessageDialog).getMessage().toString());

        page(main).showProgressDialog();
        assertTrue(main.progressDialog.isShowing());
        page(main).hideProgressDialog();
        assertFalse(main.progressDialog.isShowing());

        // The rating dialog's positive button opens AppReviewActivity.
        page(main).giveRatingToApp("Rate us", "Do you like the app?");
        assertTrue(main.ratingDialog.isShowing());
        main.ratingDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(AppReviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        page(main).closeAndroidApp();
        assertTrue(main.isFinishing());
    }

    @Test
    public void appFactsGoToThePagesCallbackOrArePostedToItsApiUrl() throws Exception {
        online(true);
        MainActivity main = open();
        // With a callback name and no URL, the answer goes to the page as
        // javascript:name("value"), here onVersion("1.5x").
        page(main).getAppVersionName("onVersion", null, null);
        assertEquals("javascript:onVersion(\"1.5x\");", lastJavascript(main.webView));
        page(main).getAppApplicationId("onId", null, null);
        assertEquals("javascript:onId(\"com.ixvaren\");", lastJavascript(main.webView));
        page(main).getDeviceAndroidVersion("onOs", null, null);
        // The OS answer is the name of the host's Android version, VANILLA_ICE_CREAM here.
        assertEquals("javascript:onOs(\"VANILLA_ICE_CREAM\");", lastJavascript(main.webView));

        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        // With no callback name but an API URL and a field name, the fact is POSTed as
        // field=value, here version_code=6.
        page(main).getAppVersionCode(null, pageApi(posts), "version_code");
        String[] post = new String[1];
        // The POST arrives later, so waitFor polls the queue and keeps the body it took.
        waitFor(() -> (post[0] = posts.poll()) != null);
        assertTrue(post[0], post[0].contains("version_code=6"));
    }

    @Test
    public void permissionCallbacksReachThePageOnceAfterAskingOrAfterTheSettings() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The page asks for the camera with onPermission as its callback; refusing answers it with
        // "false" and byWebsiteFunction as the caller.
        page(main).showDialogToEnablePermission("camera", "onPermission");
        answerPermissionRequest(main, false);
        assertEquals("javascript:onPermission(\"false\",\"byWebsiteFunction\");", lastJavascript(main.webView));

        // Refused once with no rationale, it can only be enabled in the app's settings.
        page(main).showDialogToEnablePermissionFromSetting("camera", "onCamera");
        // Enable opens the app's details page in the system settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Coming back through onResume, with the camera now granted, answers
        // onCamera("true","camera").
        controller.pause().resume();
        assertEquals("javascript:onCamera(\"true\",\"camera\");", lastJavascript(main.webView));
        // other(); is evaluated in between, so a repeated callback on the next resume would show
        // up as the last script.
        main.webView.evaluateJavascript("other();", null);
        controller.pause().resume();
        assertEquals("other();", lastJavascript(main.webView));

        // Storage is asked for directly here, and the caller names the page hears differ from what
        // it asked: storage reports writeStorage and GPS reports gps.
        page(main).showDialogToEnablePermissionFromSetting("storage", "onStorage");
        answerPermissionRequest(main, true);
        assertEquals("javascript:onStorage(\"true\",\"writeStorage\");", lastJavascript(main.webView));

        page(main).showDialogToEnablePermissionFromSetting("GPS", "onGps");
        answerPermissionRequest(main, true);
        assertEquals("javascript:onGps(\"true\",\"gps\");", lastJavascript(main.webView));
    }

    /** The user scans with the scanner screen that MainActivity started, then leaves it. */
    static void scan(MainActivity main, Intent scannerIntent, String content, String format) {
        // The scanner is driven as a user would drive it: the scan button starts a capture for a
        // result, and that result carries the content and its format.
        BarQRCodeScanner scanner = Robolectric.buildActivity(BarQRCodeScanner.class, scannerIntent).setup().get();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        scanner.findViewById(R.id.scanBtn).performClick();
        Intent capture = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(capture, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, content).putExtra(Intents.Scan.RESULT_FORMAT, format));
        // The back button ends the scanner, and its result code and Intent are then delivered to
        // MainActivity as the answer to scannerIntent.
        scanner.findViewById(R.id.backbtn).performClick();
        shadowOf(main).receiveResult(scannerIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aScanReachesThePagesCallbackOrItsApiUrl() throws Exception {
        online(true);
        MainActivity main = open();
        page(main).openBarAndQrcodeScanner("onScan", null, null, null);
        Intent scannerIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BarQRCodeScanner.class.getName(), scannerIntent.getComponent().getClassName());
        scan(main, scannerIntent, "hello", "QR_CODE");
        // Content and format are joined with ";;" for the page: hello;;QR_CODE.
        assertEquals("javascript:onScan(\"hello;;QR_CODE\");", lastJavascript(main.webView));

        BlockingQueue<String> posts = new LinkedBlockingQueue<>();
        page(main).openBarAndQrcodeScanner(null, pageApi(posts), "code", "String");
        scan(main, shadowOf(main).getNextStartedActivityForResult().intent, "4006381333931", "EAN_13");
        String[] post = new String[1];
        waitFor(() -> (post[0] = posts.poll()) != null);
        // The body is form-encoded, so ";;" arrives as %3B%3B: code=4006381333931%3B%3BEAN_13.
        assertTrue(post[0], post[0].contains("code=4006381333931%3B%3BEAN_13"));
        // The page's API answers {"status":"1"}; that is no word on the push token.
        waitFor(() -> logged(MainActivityMethod.class, " webviewApiCallback response : {\"status\":\"1\"}"));
        assertFalse(new SharedPreferenceClass(app()).retrieveFcmTokenToServerStatus());
    }
}
