/*
 * Shared fixed strings and request codes, read back through getters, plus context-based helpers.
 * The helpers cover separator-framed debug logging, a connectivity check handed to
 * NetworkChangeReceiver, toasts, device name and language, screen size in dp, swapping in an error
 * layout, finding browsers that support Custom Tabs, and logging a signing-certificate hash. The
 * class holds no state beyond its field values. checkingInternet, showToast, returnScreenSize and
 * generateKeyHash log through cmShowLog before or while they do their work.
 */
package com.ixvaren.utility;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsService;

import com.bumptech.glide.Glide;
import com.ixvaren.R;
import com.ixvaren.services.NetworkChangeReceiver;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommonMthods {
    /**
     * getClass() gives the runtime class, so a subclass instance would log under the subclass's
     * full name.
     */
    String tag = getClass().getName();

    String locationPermission = "location";
    String cameraPermission = "camera";
    /**
     * Unlike the short keys around it, this value and videoPermission equal the WebView
     * PermissionRequest resource strings for audio and video capture.
     */
    String recordingPermission = "android.webkit.resource.AUDIO_CAPTURE";
    String gpsPermission = "gps";
    String storagePermission = "storage";
    String writeStoragePermission = "writeStorage";
    String videoPermission = "android.webkit.resource.VIDEO_CAPTURE";
    String imagePermission = "image";
    String microphonePermission = "microphone";
    String voicePermission = "voice";

    String byWebsiteFunction = "byWebsiteFunction";
    String camerOrStorage = "camerOrStorage";
    String onPermissionRequest = "onPermissionRequest";

    String deviceApiGreatherThen23 = "onPermissionRequest gerrater then 23 api";
    String permissionGranted = "onPermissionRequest geranted";

    String apiKeyStringType = "String";

    String sWidth = "width: ";
    String sHeight = "height: ";

    String evaluateJavascriptString = "javascript:";

    String internet = "inernet:";

    String fcm = "FCM";

    String oneSignal = "One Signal:";

    String url = "url";

    /**
     * Request codes for started activities; the three values differ, so results for each can be
     * told apart.
     */
    int barcodeActivityResultCode = 2121;
    int fileChooserResultCode = 2222;

    int openForBarCodeActivity = 2323;

    String catchErrorLogText = "here you can check use e.printStackTrace();  instead of log";

    String googleAppId = "adMob_app_id";
    String googleBannerPlacementId = "admob_unit_id_banner";
    
    String googleInterstitialPlacementId = "admob_unit_id_interstitial";
    
    String logSeperator = "======================";

    public String getUrlConst() {
        return url;
    }

    public String getLocationPermission() {
        return locationPermission;
    }

    public String getCameraPermission() {
        return cameraPermission;
    }

    public String getRecordingPermission() {
        return recordingPermission;
    }

    public String getGpsPermission() {
        return gpsPermission;
    }

    public String getStoragePermission() {
        return storagePermission;
    }
    
    public String getWriteStoragePermission(){
        return writeStoragePermission;
    }

    public String getVideoPermission() {
        return videoPermission;
    }

    public String getImagePermission() {
        return imagePermission;
    }

    public String getMicrophonePermission() {
        return microphonePermission;
    }

    public String getVoicePermission() {
        return voicePermission;
    }

    public String getByWebsiteFunction() {
        return byWebsiteFunction;
    }

    public String getCamerOrStorage() {
        return camerOrStorage;
    }

    public String getOnPermissionRequest() {
        return onPermissionRequest;
    }

    public String getDeviceApiGreatherThen23() {
        return deviceApiGreatherThen23;
    }

    public String getPermissionGranted() {
        return permissionGranted;
    }

    public String getApiKeyStringType() {
        return apiKeyStringType;
    }

    public String getSWidth() {
        return sWidth;
    }

    public String getSHeight() {
        return sHeight;
    }

    public String getEvaluateJavascriptString() {
        return evaluateJavascriptString;
    }

    public String getInternet() {
        return internet;
    }

    public String getFcm() {
        return fcm;
    }

    public int getBarcodeActivityResultCode() {
        return barcodeActivityResultCode;
    }

    public int getFileChooserResultCode() {
        return fileChooserResultCode;
    }

    public int getOpenForBarCodeActivity() {
        return openForBarCodeActivity;
    }

    public String getCatchErrorLogText() {
        return catchErrorLogText;
    }

    public String getOneSignal() {
        return oneSignal;
    }

    public String getGoogleAppId() {
        return googleAppId;
    }

    public String getGoogleBannerPlacementId() {
        return googleBannerPlacementId;
    }
    
    public String getGoogleInterstitialPlacementId(){
        return googleInterstitialPlacementId;
    }
    
    /**
     * Writes three debug lines: a separator, the message under the caller's tag, and another
     * separator. The separator is used as both tag and text, so filtering logcat on it shows the
     * frames around each message.
     */
    public void cmShowLog(String tag, String message){
        Log.d(logSeperator, logSeperator);
        Log.d(tag, message);
        Log.d(logSeperator, logSeperator);
    }

    /**
     * Alias of checkingInternet; it gives the same result for the same context.
     */
    public boolean cmIsNetworkConnected(Context cxt){
        return checkingInternet(cxt);
    }

    /**
     * Logs the context it was given, then returns NetworkChangeReceiver.isConnected for it
     * unchanged.
     */
    public boolean checkingInternet(Context applicationContext){
        cmShowLog(tag, "checkingInternet context: "+ applicationContext);
        return NetworkChangeReceiver.isConnected(applicationContext);
    }

    /**
     * Only functionName goes to the log; the message itself is shown as a long toast and is not
     * logged.
     */
    public void showToast(String tag, String functionName, String message, Context applicationContext){
        cmShowLog(tag, functionName);
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Three-letter ISO 639 code of the default locale's language, for example "eng" for English;
     * the region is not included.
     */
    public String returnActiveLanguageOnDevice(){
        return Locale.getDefault().getISO3Language();
    }

    /**
     * The manufacturer is left out when the model already starts with it. For example,
     * manufacturer "acme" and model "X1" give "Acme X1", while "acme" and "acme X1" give "Acme
     * X1". startsWith is case-sensitive, so "acme" and "Acme X1" give "Acme Acme X1".
     */
    public  String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Only the first character is upper-cased and the rest is left as it is, so "acme" becomes
     * "Acme". Null or empty input gives "".
     */
    private  String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }
    /**
     * The screen_size dimension is divided by density to get dp and turned into a float string
     * such as "320.0". Branches match substrings and are tried in order, so the first hit wins:
     * "7200" is tried before "720", which it contains.
     */
    public String checkingScreenSize(Context cxt){
        // A substring match also hits longer numbers: "3200.0" contains "320" and returns "320".
        Log.d(tag, "checkingScreenSize");
        // getDimension returns pixels, and dividing by density turns them into dp. For example,
        // 640 px at density 2.0 gives "320.0", which matches the "320" branch.
        String screenInDp = Float.toString(cxt.getResources().getDimension(R.dimen.screen_size) / cxt.getResources().getDisplayMetrics().density);
        if (screenInDp.contains("7200")){
            return "1920";
        }
        else if (screenInDp.contains("320")){
            return "320";
        }
        else if (screenInDp.contains("480")){
            return "480";
        }
        else if (screenInDp.contains("720") || screenInDp.contains("330") || screenInDp.contains("820")){
            return "720";
        }
        else if (screenInDp.contains("750")){
            return "960";
        }
        else if (screenInDp.contains("600")){
            return "960";
        }else if (screenInDp.contains("650")){
            return "1600";
        }
        else if(screenInDp.contains("7500")){
            return "960";
        }
        else {
            return "720";
        }
    }

    /**
     * Returns the window width and height in dp joined by ";;". For example, 1080 x 2340 px at
     * density 3.0 gives "360.0;;780.0".
     */
    public String returnScreenSize(Context applicationContext){
        DisplayMetrics metrics = applicationContext.getResources().getDisplayMetrics();
        float dpHeight = metrics.heightPixels / metrics.density;
        float dpWidth = metrics.widthPixels / metrics.density;
        cmShowLog(tag, "returnScreenSize > " + dpWidth + ";;"+ dpHeight);
        return dpWidth + ";;" + dpHeight;
    }

    /**
     * The no-internet image is loaded only when errortype equals "internet", ignoring case; for
     * any other type, img keeps whatever it already shows. A null errortype throws
     * NullPointerException before either view changes visibility.
     */
    public void showNoInternetErrorLayout(View mainContainer, View noInternetView, TextView txtv, ImageView img, String errorMessage, String errortype, Context applicationContext){
        txtv.setText(errorMessage);
        if(errortype.equalsIgnoreCase("internet"))
            Glide.with(applicationContext).load(R.drawable.ic_no_internet_connection_svg).into(img);
        // Hiding the main container with GONE also frees its space, so the error view can take its
        // place in the layout.
        mainContainer.setVisibility(View.GONE);
        noInternetView.setVisibility(View.VISIBLE);
    }

    /**
     * Goal: To finding chrome or other custom tab supported browser package
     * @param context context used to reach the package manager
     */
    public List<ResolveInfo> getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        // Browsers keep the order queryIntentActivities returned; the list comes back empty when
        // none qualify.
        List<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            // Aiming the service intent at one package makes resolveService answer for that
            // browser alone.
            serviceIntent.setPackage(info.activityInfo.packageName);
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;
    }

    /**
     * Hashes each signing certificate with MessageDigest "SHA" (SHA-1) and logs it Base64-encoded;
     * Base64.DEFAULT adds a trailing newline. The hash reaches only the log. The method returns
     * the same fixed text whether hashing succeeds or fails, and any exception is logged and
     * swallowed.
     */
    public String generateKeyHash(Context applicationContext){

        try {
            PackageInfo info = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                cmShowLog(tag, "generateKeyHash >" + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        return "key hash not found";
    }


}
