package com.ixvaren.splash_screen;

import static com.ixvaren.TestHost.adminPanelFolder;
import static com.ixvaren.TestHost.adminPanelSettings;
import static com.ixvaren.TestHost.app;
import static com.ixvaren.TestHost.online;
import static com.ixvaren.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixvaren.MainActivity;
import com.ixvaren.R;
import com.ixvaren.TestHost;
import com.ixvaren.app_update.UpdationAppPage;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.SharedPreferenceClass;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the splash's settings from the admin panel (imageTypeOnSplashScreen(1)). */
@RunWith(RobolectricTestRunner.class)
public class SplashSettingsTest {

    /**
     * imageType is set on the controller's instance before setup, so the lifecycle methods that
     * setup runs already see mode 1.
     */
    private SplashScreen splashFromServer() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class);
        controller.get().imageType = 1;
        return controller.setup().get();
    }

    /**
     * Returns the first Intent the splash starts. waitFor throws an AssertionError after 15
     * seconds if the splash starts none.
     */
    private static Intent nextScreen(SplashScreen splash) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void offlineShowsTheNoInternetLayoutWithReload() {
        // The network state must be set before setup, because the layout is checked right after
        // setup with no waiting.
        online(false);
        SplashScreen splash = splashFromServer();
        assertEquals(View.VISIBLE, splash.internetView.getVisibility());
        assertEquals(View.GONE, splash.mainContainer.getVisibility());
        assertEquals(app().getString(R.string.no_internet_message), splash.internetTextView.getText().toString());
        assertTrue(splash.reload.hasOnClickListeners());
    }

    @Test
    public void onlineSendsThePushTokenSavesTheSettingsShowsTheServerSplashAndOpensMainActivity() throws Exception {
        online(true);
        // With no replacements, the panel serves its bundled all_api.json unchanged.
        adminPanelSettings();
        SharedPreferenceClass cookies = new SharedPreferenceClass(app());
        cookies.saveFcmToken("splash-token");
        SplashScreen splash = splashFromServer();
        // The token upload is asynchronous, so the test waits for the sent flag to turn true
        // before it reads devices.txt on the panel side.
        waitFor(cookies::retrieveFcmTokenToServerStatus);
        assertTrue(Files.readString(adminPanelFolder().resolve("devices.txt"))
                .contains("{\"device_id\":\"splash-token\",\"unique_id\":\"" + TestHost.UNIQUE_ID + "\",\"type\":\"FCM\""));
        waitFor(() -> splash.splashScreenImageV.getDrawable() != null);
        // 0xFF00897B is the bundled bg_color #00897B with full alpha (FF) added.
        assertEquals(0xFF00897B, ((ColorDrawable) splash.mainContainer.getBackground()).getColor());
        assertEquals(View.GONE, splash.defaultSplashScreenImageV.getVisibility());
        AllApiPojo saved = new SharedPreferenceClass(app()).retriveSettingAPIDataObject();
        assertEquals("FCM", saved.getPushType());
        assertEquals("Google", saved.getActiveAdPlateform());
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void anEmptyColourKeepsTheRestOfTheSettings() throws Exception {
        online(true);
        // Replacements come in pairs, search text then new text. Here only bg_color becomes empty,
        // yet the push type must still be saved as FCM.
        adminPanelSettings("\"bg_color\": \"#00897B\"", "\"bg_color\": \"\"");
        SplashScreen splash = splashFromServer();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals("FCM", new SharedPreferenceClass(app()).retriveSettingAPIDataObject().getPushType());
    }

    @Test
    public void splashStatusZeroKeepsTheBundledLogo() throws Exception {
        online(true);
        // String.replace changes every occurrence of "status": 1 in the file, not only the
        // splash's.
        adminPanelSettings("\"status\": 1", "\"status\": 0");
        SplashScreen splash = splashFromServer();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(View.VISIBLE, splash.defaultSplashScreenImageV.getVisibility());
        // The logo is compared pixel by pixel with Bitmap.sameAs, because getDrawable gives a
        // different drawable instance from the one the view holds.
        Bitmap logo = ((BitmapDrawable) splash.getDrawable(R.drawable.app_logo)).getBitmap();
        assertTrue(logo.sameAs(((BitmapDrawable) splash.defaultSplashScreenImageV.getDrawable()).getBitmap()));
    }

    @Test
    public void aNewerAppVersionOpensTheUpdatePage() throws Exception {
        online(true);
        adminPanelSettings("\"app_version\": \"1.5x\"", "\"app_version\": \"1.6\"");
        SplashScreen splash = splashFromServer();
        assertEquals(UpdationAppPage.class.getName(), nextScreen(splash).getComponent().getClassName());
        // The saved "1" is the flag showing the splash recorded an available update, besides
        // starting UpdationAppPage.
        assertEquals("1", new SharedPreferenceClass(app()).retrieveNewVersionUpdateIsAvaliable());
    }

    @Test
    public void aMalformedAnswerLeadsOnAfterASecondWithNothingSaved() throws Exception {
        online(true);
        // Renaming "setting" to "settings" keeps the JSON valid but moves the data away from the
        // key it is read from. Nothing may be saved, and MainActivity must still open. The 4000 ms
        // bound allows the one-second delay in the test's name plus the request, and stays under
        // the five seconds of the normal path.
        adminPanelSettings("\"setting\": {", "\"settings\": {");
        long start = System.currentTimeMillis();
        SplashScreen splash = splashFromServer();
        assertEquals(MainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start < 4000);
        assertNull(new SharedPreferenceClass(app()).retriveSettingAPIDataObject());
    }

    @Test
    public void aConnectivityDropWhileWaitingShowsTheNoInternetToast() throws Exception {
        online(true);
        adminPanelSettings();
        splashFromServer();
        // showedToast looks at every toast shown so far, so the negative check must come while
        // still online. Only the second broadcast, after the connection is taken away, may toast.
        // Idling the looper delivers each broadcast before it is checked.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast(app().getString(R.string.no_internet_message)));
        online(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast(app().getString(R.string.no_internet_message)));
    }
}
