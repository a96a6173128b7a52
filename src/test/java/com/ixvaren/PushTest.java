/*
 * Drives the push features under Robolectric. With the host set online and a push type saved, the
 * tests open the main screen and signal a network, then read the registered token back from the
 * preference store and from the admin panel's devices.txt. Push messages reach
 * MyFirebaseMessagingService as started-service intents whose extras carry title, message, url and
 * image. The tests then inspect what the shadow NotificationManager holds: each notification's id,
 * extras and content intent. A tap is imitated by reopening the main screen with that content
 * intent, then checking which URL the web view loaded or which activity it started next.
 */
package com.ixvaren;

import static com.ixvaren.MainScreenTest.open;
import static com.ixvaren.PageBridgeTest.page;
import static com.ixvaren.TestHost.adminPanelFolder;
import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.lastJavascript;
import static com.ixvaren.TestHost.online;
import static com.ixvaren.TestHost.saveSettings;
import static com.ixvaren.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvaren.fcm.MyFirebaseMessagingService;
import com.ixvaren.utility.SharedPreferenceClass;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Files;
import java.util.List;

/** Job 14: the push token reaches the admin panel, and push messages become notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Calls onAvailable on each network callback registered with the shadow ConnectivityManager,
     * passing the active network. The tests call it after open(), because a callback the main
     * screen registers later would never be called.
     */
    private static void networkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).getNetworkCallbacks().forEach(callback -> callback.onAvailable(cm.getActiveNetwork()));
    }

    /**
     * Keeps the last line of devices.txt whose JSON text holds the exact "type":"<type>" pair, so
     * a device recorded twice is judged by its latest line. orElseThrow fails the test when no
     * line matches.
     */
    private static String recordedDevice(String type) throws Exception {
        List<String> lines = Files.readAllLines(adminPanelFolder().resolve("devices.txt"));
        return lines.stream().filter(line -> line.contains("\"type\":\"" + type + "\"")).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    public void theFcmTokenIsRegisteredWithTheAdminPanel() throws Exception {
        online(true);
        saveSettings("{pushType:'FCM'}");
        open();
        networkAvailable();
        SharedPreferenceClass cookies = new SharedPreferenceClass(app());
        // Blocks until the stored sent-to-server flag for the FCM token reads true; only after
        // that are the stored token and devices.txt compared.
        waitFor(cookies::retrieveFcmTokenToServerStatus);
        // getResult is read without waiting, so the token task must already have completed by this
        // point.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, cookies.retrievFcmToken());
        assertTrue(recordedDevice("FCM").contains("\"device_id\":\"" + token + "\""));
    }

    @Test
    public void theOneSignalTokenIsRegisteredWithTheAdminPanel() throws Exception {
        online(true);
        saveSettings("{pushType:'One Signal', oneSignalAppId:'onesignal-app'}");
        open();
        networkAvailable();
        SharedPreferenceClass cookies = new SharedPreferenceClass(app());
        waitFor(cookies::retrieveOneSignalTokenToServerStatus);
        // The OneSignal push token is read from the library's device state and matched against the
        // "ONE SIGNAL" record in devices.txt.
        String token = OneSignal.getDeviceState().getPushToken();
        assertTrue(recordedDevice("ONE SIGNAL").contains("\"device_id\":\"" + token + "\""));
    }

    /**
     * Builds a MESSAGING_EVENT intent from alternating key/value pairs, so data must have an even
     * length: an odd count makes data[i + 1] throw. A null value is stored as a null string extra.
     * The method counts notifications first, starts the service once, and waits until the count
     * rises. It then returns the last notification in the shadow's list.
     */
    private static Notification push(String... data) throws Exception {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(nm).getAllNotifications().size();
        // startCommand takes flags 0 and startId 1; each push builds and creates a fresh service.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        waitFor(() -> shadowOf(nm).getAllNotifications().size() > before);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void aMessageBecomesANotificationWhoseTapOpensItsPage() throws Exception {
        Notification own = push("title", "Hi there", "message", "Sale: 50% off, today only", "url", "https://webapp.example/offers/1");
        assertEquals("Hi there", own.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sale: 50% off, today only", own.extras.getString(Notification.EXTRA_TEXT));
        // The content intent must be immutable.
        assertTrue(shadowOf(own.contentIntent).isImmutable());
        // Opening the main screen with the intent saved in the content intent stands in for the
        // user tapping the notification.
        MainActivity main = open(shadowOf(own.contentIntent).getSavedIntent());
        assertEquals("https://webapp.example/offers/1", shadowOf(main.webView).getLastLoadedUrl());

        // A url on another host is not loaded in the web view. The main screen instead starts
        // InAppBrowserActivitiy with the url as its "url" extra.
        Notification other = push("title", "Elsewhere", "message", "Read this", "url", "https://news.example/story");
        MainActivity second = open(shadowOf(other.contentIntent).getSavedIntent());
        Intent browser = shadowOf(second).getNextStartedActivity();
        assertEquals(InAppBrowserActivitiy.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://news.example/story", browser.getStringExtra("url"));
    }

    @Test
    public void eachMessageTakesTheNextIdAndATapWithoutAUrlOpensTheWebsiteAlone() throws Exception {
        // The null entry covers a message without a url; it is pushed as a null string extra.
        String[] urls = {"https://webapp.example/offers/1", "https://webapp.example/offers/2", null};
        for (String url : urls) {
            push("title", "Offer", "message", "Look", "url", url);
        }
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Ids are expected to run 0, 1, 2 in push order, so id also indexes urls. For id 2, whose
        // url is null, the web view loads the bare site address, and no other activity is started.
        for (int id = 0; id < urls.length; id++) {
            MainActivity main = open(shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent());
            assertEquals(urls[id] == null ? "https://webapp.example" : urls[id], shadowOf(main.webView).getLastLoadedUrl());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aMessageWhoseImageIsStillLoadingKeepsItsOwnId() throws Exception {
        // One service instance takes two start commands, with startIds 1 and 2 as two real starts
        // would have. Even if the text notification is posted before the image finishes loading,
        // the Picture message must hold id 0 and Text id 1.
        ServiceController<MyFirebaseMessagingService> service = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        service.withIntent(new Intent().putExtra("title", "Picture").putExtra("image", "images/splash.png")).startCommand(0, 1);
        service.withIntent(new Intent().putExtra("title", "Text")).startCommand(0, 2);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).getNotification(0) != null);
        assertEquals("Picture", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aMessagesImageComesFromTheAdminPanelAndAFailedImageStillNotifies() throws Exception {
        // The image path is relative and is fetched from the admin panel. images/missing.png
        // cannot be fetched, yet a notification is still posted under its title, only without
        // EXTRA_PICTURE.
        Notification withImage = push("title", "Picture", "message", "Look", "image", "images/splash.png");
        assertTrue(withImage.extras.containsKey(Notification.EXTRA_PICTURE));
        Notification failed = push("title", "No picture", "message", "Look", "image", "images/missing.png");
        assertEquals("No picture", failed.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(failed.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void aNewTokenIsStoredAndGivenToThePage() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // onNewToken runs before any main screen exists, so the token has to be kept in storage
        // for the page to read later.
        service.onNewToken("token-1");
        MainActivity main = open();
        // getFCMKey is called with the callback name onKey. The page receives the token as a
        // JavaScript call of that name with the token as a quoted string argument.
        page(main).getFCMKey("onKey", null, null);
        assertEquals("javascript:onKey(\"token-1\");", lastJavascript(main.webView));
    }
}
