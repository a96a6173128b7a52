/*
 * Application subclass whose onCreate prepares shared state and third-party SDKs. It builds the
 * preference wrapper, resets the WebView permission-request counters to zero, enables strict mode,
 * updates the security provider through Play services, then starts OneSignal and Audience Network.
 * Afterwards it hands out the application context, the preferences object and a single
 * CommonMthods instance, and keeps a CookieManager that is passed in later.
 */
package com.ixvaren.utility;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.facebook.ads.AdSettings;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.onesignal.OneSignal;
import com.ixvaren.R;
import com.ixvaren.ads_setting.AudienceNetworkInitializeHelper;


public class MyApplicationClass extends Application {

    private Context sContext;
    SharedPreferenceClass cookies;
    CookieManager cookieManager;
    CommonMthods cMethods = new CommonMthods();


    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set first: the preferences wrapper and the Play services failure toast both read
        // sContext.
        sContext = getApplicationContext();
        cookies = new SharedPreferenceClass(sContext);
        // Needs cookies from the line above; calling it earlier would throw NullPointerException.
        savePermissionsRequestToZeroForWebview();
        requestSetting();
        checkingPlayStorePresentOrNot();
        oneSignalConfiguration();
        facebookAdsConfigure();
    }

    public Context getContext(){
        return sContext;
    }

    public SharedPreferenceClass getCookies() {
        return cookies;
    }

    /**
     * Runs on every process start, so the first-time flags and the counter stored under "data"
     * begin at 0 each launch.
     */
    private void savePermissionsRequestToZeroForWebview(){
        cookies.setPermissionRequestIsFirstTime(0);
        cookies.setGeoPermissionRequestIsFirstTime(0);
        cookies.setPermissionRequestCalledForHowManyTimes("data", 0);

    }

    private void requestSetting(){
        StrictModeManager.enableStrictMode();
    }

    /**
     * installIfNeeded runs synchronously on the main thread. Only the two Play services exceptions
     * are caught and turned into a long toast; any other exception propagates out of onCreate.
     */
    private void checkingPlayStorePresentOrNot(){
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Toast.makeText(sContext, sContext.getString(R.string.play_store_not_present), Toast.LENGTH_LONG).show();
        }
    }

    private void oneSignalConfiguration(){
        OneSignal.initWithContext(this);
    }

    private void facebookAdsConfigure(){
        // If you're running in debug mode, you can configure the SDK to crash on
        // any integration errors like so:
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.addTestDevice("Your_testing_device_hash");

        // Initialize the Audience Network SDK
        AudienceNetworkInitializeHelper.initialize(this.getContext());

    }

    public void setWebViewCookiesManager(CookieManager cookieManager){
      this.cookieManager = cookieManager;
    }
    
    
    /**
     * Returns the one instance created with this object, so every caller shares it.
     */
    public CommonMthods getCommenMethodsClassObject() {
        return cMethods;
    }

}
