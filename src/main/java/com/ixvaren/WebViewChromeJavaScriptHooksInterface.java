/*
 * A JavaScript bridge whose @JavascriptInterface methods let a page in the app's WebView call into
 * Android. The page can show toasts and dialogs, share text, ask for permissions, start a barcode
 * scanner, show or hide ads, close the app, and read values such as push tokens, the OS version,
 * build constants and the user agent. Most getters hand their value, together with a page-supplied
 * callback name, API URL and post key, to
 * mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi. Several methods pass request details
 * to MainActivity by writing its public fields before calling into it. Every collaborator comes in
 * through the constructor and is shared with the activity.
 */
package com.ixvaren;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gun0912.tedpermission.TedPermissionBase;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.VideoEnabledWebView;

import java.lang.reflect.Field;

public class WebViewChromeJavaScriptHooksInterface {
    /**
     * The runtime class name, used as the tag for every cmShowLog call here except the one in the
     * version lookup's catch block.
     */
    String tag = getClass().getName();
    Context mContext;
    CommonMthods cMethods;
    MainActivity hVEActivity;
    SharedPreferenceClass sharedCookies;
    VideoEnabledWebView webView;
    MainActivityMethod mMethods;
    AddWebViewFeature addWebViewFeature;
    AllApiPojo pojo;


    /**
     * Stores the references as given, with no null checks, so a null collaborator only surfaces
     * when a bridge method first uses it.
     */
    public WebViewChromeJavaScriptHooksInterface(MainActivity activity,MainActivityMethod mainActivityMethod, AddWebViewFeature addWebViewFeature,CommonMthods methods,VideoEnabledWebView webView, SharedPreferenceClass cookies, AllApiPojo pojo, Context context) {
        mContext = context;
        cMethods = methods;
        hVEActivity = activity;
        sharedCookies = cookies;
        this.webView = webView;
        mMethods = mainActivityMethod;
        this.addWebViewFeature = addWebViewFeature;
        this.pojo = pojo;
    }


    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }


    @JavascriptInterface
    public void share(String pMessage){
        cMethods.cmShowLog(tag, "share  pMessage>  "+ pMessage);
        //parameteres are subject;;text;;chooser title
        String [] shareMessage = pMessage.split(";;");

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // For example, "Hi;;Look at this;;Share via" gives subject "Hi", text "Look at this" and
        // chooser title "Share via". Input with fewer than three parts throws
        // ArrayIndexOutOfBoundsException at the first missing index.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareMessage[0]);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage[1]);
        // The chooser asks the user to pick a target app, titled with the third part.
        mContext.startActivity(Intent.createChooser(sharingIntent, shareMessage[2]));
    }


    @JavascriptInterface
    public void showDialogToEnablePermission(String permissionName , String websiteCallBackFunctionNameWithParameter) {

        cMethods.cmShowLog(tag, "showDialogToEnablePermission  permissionName > "+ permissionName);
        cMethods.cmShowLog(tag, "showDialogToEnablePermission  websiteCallBackFunctionNameWithParameter > "+  websiteCallBackFunctionNameWithParameter);
        // The callback, the permission name and a flag are written to the activity before any
        // prompt, so the activity holds the page's request whichever branch runs.
        hVEActivity.websiteCallBackFunctionNameWithParameter = websiteCallBackFunctionNameWithParameter;
        hVEActivity.showDialogToEnablePermissionFromSettingFunctionCalled = true;
        hVEActivity.showDialogToEnablePermissionFromSettingPermissionName = permissionName;

        // Maps the page's permission name to Android permission strings. canRequestPermission
        // checks the whole array, but the request branch asks only for pName[0].
        String [] pName = mMethods.returnPermisioName(permissionName);
        boolean canAsk = TedPermissionBase.canRequestPermission(hVEActivity, pName);

        if(!canAsk ){
            /*The permission can no longer be requested (e.g. "Don't ask again" was selected or a device policy prohibits it),
             so in this case go to app setting */
            addWebViewFeature.buildAlertMessageForPermission(hVEActivity, webView, permissionName, cMethods.getByWebsiteFunction(),mContext);

        }else{
            // Whichever button the user pressed is passed back to the page through the callback
            // named by cMethods.getByWebsiteFunction().
            mMethods.checkingPermission(hVEActivity, hVEActivity.getApplicationContext(), pName[0], buttonPressed -> {
                cMethods.cmShowLog(tag, "showDialogToEnablePermission  isPermissionGrantted  buttonPressed > " + buttonPressed);
                addWebViewFeature.callWebsiteJsFunctionForPermissionCallBack(hVEActivity,webView,cMethods.getByWebsiteFunction(), buttonPressed);

            });
        }


    }


    /**
     * Like showDialogToEnablePermission, but the permission callback is resolved from the permission name.
     */
    @JavascriptInterface
    public void showDialogToEnablePermissionFromSetting(String permissionName , String websiteCallBackFunctionNameWithParameter ){

        cMethods.cmShowLog(tag, "showDialogToEnablePermissionFromSetting  permissionName > "+ permissionName);
        // The same activity fields are set as in showDialogToEnablePermission, so the activity
        // cannot tell which of the two entry points stored them.
        hVEActivity.websiteCallBackFunctionNameWithParameter = websiteCallBackFunctionNameWithParameter;
        hVEActivity.showDialogToEnablePermissionFromSettingPermissionName = permissionName;
        hVEActivity.showDialogToEnablePermissionFromSettingFunctionCalled = true;


        String [] pName = mMethods.returnPermisioName(permissionName);
        boolean canAsk = TedPermissionBase.canRequestPermission(hVEActivity, pName);
        if(!canAsk ){
            /*The permission can no longer be requested (e.g. "Don't ask again" was selected or a device policy prohibits it),
             so in this case go to app setting */
            addWebViewFeature.buildAlertMessageForPermission(hVEActivity, webView, permissionName, cMethods.getByWebsiteFunction(),mContext);

        }else{
            mMethods.checkingPermission(hVEActivity, hVEActivity.getApplicationContext(), pName[0], buttonPressed -> {
                cMethods.cmShowLog(tag,"showDialogToEnablePermission  isPermissionGrantted  buttonPressed > "+  buttonPressed);
                // Here the callback identifier comes from returnCalledBy for this permission name,
                // which is the only difference from showDialogToEnablePermission. The
                // settings-alert branch above still uses getByWebsiteFunction.
                addWebViewFeature.callWebsiteJsFunctionForPermissionCallBack(hVEActivity,webView,mMethods.returnCalledBy(permissionName,cMethods), buttonPressed);

            });
        }



    }

    @JavascriptInterface
    public void openAndroidDialog(String title,String message) {
        cMethods.cmShowLog(tag, "openAndroidDialog  messagee > "+ message);
        // true shows the activity's displayMessageDialog with the page's title and message.
        mMethods.showHideAlertDialog(hVEActivity, hVEActivity.displayMessageDialog, true, title,message);

    }


    @JavascriptInterface
    public void closeAndroidApp() {
        hVEActivity.closeApp();
    }


    @JavascriptInterface
    public void openBarAndQrcodeScanner(String callbackFunctionName,String apiUrl,String postApiKey, String keyType) {
        cMethods.cmShowLog(tag, "openBarAndQrcodeScanner  callbackFunctionName > "+callbackFunctionName);
        // startBarCodeActivity takes no arguments, so the callback name, API URL, post key and key
        // type go onto the activity's g-prefixed fields first.
        hVEActivity.gCallbackFunctionName = callbackFunctionName;
        hVEActivity.gApiUrl = apiUrl;
        hVEActivity.gPostApiKey = postApiKey;
        hVEActivity.gKeyType = keyType;
        hVEActivity.startBarCodeActivity();
    }



    @JavascriptInterface
    public void giveRatingToApp(String title, String message) {
        cMethods.cmShowLog(tag, "giveRatingToApp  title > "+ title);
        cMethods.cmShowLog(tag, "giveRatingToApp  message > "+ message);
        // Uses the same show/hide helper as openAndroidDialog, applied to the activity's
        // ratingDialog.
        mMethods.showHideAlertDialog(hVEActivity, hVEActivity.ratingDialog, true, title,message);
    }


    @JavascriptInterface
    //show ad using group by application

    public void showGoogleAdWithPlacement(String callbackFunctionName ,  String placementName) {
        cMethods.cmShowLog(tag, "showGoogleAdWithPlacement placementName >"+placementName);
        cMethods.cmShowLog(tag, "showGoogleAdWithPlacement callbackFunctionName >"+callbackFunctionName);

        // Both the helper and its Google settings must exist. On success the callback gets "1" and
        // the placement name. Otherwise it gets the localized ad-network name and error text
        // joined by a space.
        if(hVEActivity.adsHelperUtility != null && hVEActivity.adsHelperUtility.googleAdsSetting != null) {
            hVEActivity.adsHelperUtility.showGoogleBannerOrFullScreen(placementName, pojo);
            mMethods.callBackFunction(callbackFunctionName, "1",    placementName,  webView);
        }else{
            mMethods.callBackFunction(callbackFunctionName, hVEActivity.getString( R.string.google_ads) +" "+  hVEActivity.getString( R.string.some_internal_error_occurred_in_android_app_side),  placementName,  webView);
        }
    }

    @JavascriptInterface
    //show ad using group by application

    public void showFacebookAdWithPlacement(String callbackFunctionName ,  String placementName) {
        // Reports the same "1"-or-error result as the Google variant, but only facebookAdsSetting
        // is checked before the helper is used.
        if(hVEActivity.adsHelperUtility.facebookAdsSetting != null) {
            hVEActivity.adsHelperUtility.showFacebookBannerOrFullScreen(placementName, pojo);
            mMethods.callBackFunction(callbackFunctionName, "1",    placementName,  webView);
        }else{
            mMethods.callBackFunction(callbackFunctionName, hVEActivity.getString( R.string.facebook_ads) +" "+  hVEActivity.getString( R.string.some_internal_error_occurred_in_android_app_side),  placementName,  webView);
        }
    }


    @JavascriptInterface
    public void hideBannerAd() {
            //only hiding banner ads
        if(hVEActivity.adsHelperUtility != null) {
            // The page calls from the WebView's bridge thread; the banners' views change on the main thread.
            hVEActivity.runOnUiThread(() -> {
                hVEActivity.adsHelperUtility.hideGoogleBannerAd();
                hVEActivity.adsHelperUtility.hideFacebookBannerAd();
            });
        }
    }

    @JavascriptInterface
    public void getFCMKey(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "getFCMKey  callbackFunctionName > "+callbackFunctionName);
        // The token is read from shared preferences and returned to the page at once, whatever its
        // length.
        String fcmKey = sharedCookies.retrievFcmToken();
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, mContext, callbackFunctionName,  fcmKey, apiUrl,  postApiKey, cMethods.getApiKeyStringType());
        // This check runs after the value has been sent, so a token of two characters or fewer is
        // only logged, not withheld.
        if(fcmKey.length() <= 2) {
            cMethods.cmShowLog(tag, "getFCMKey key value not present");
        }
    }

    @JavascriptInterface
    public void getOneSignalKey(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "getOneSignalKey  callbackFunctionName > "+callbackFunctionName);
        // Same flow as getFCMKey: the stored token goes to the page first, and the length check
        // below only logs.
        String oneSingalKey = sharedCookies.retrievOneSingalToken();
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, mContext, callbackFunctionName,  oneSingalKey, apiUrl,  postApiKey,  cMethods.getApiKeyStringType());
        if(oneSingalKey.length() <= 2) {
            cMethods.cmShowLog(tag, "getOneSignalKey key valu not presemt");
        }
    }


    @JavascriptInterface
    public void getDeviceAndroidVersion(String callbackFunctionName, String apiUrl, String postApiKey) {

        cMethods.cmShowLog(tag, "getDeviceAndroidVersion  callbackFunctionName > "+callbackFunctionName);
        // A numeric fallback, for example "api : 34", kept when no VERSION_CODES field matches the
        // running level.
        String OsName = "api : "+  Build.VERSION.SDK_INT;
        // Reflection lists the public fields of Build.VERSION_CODES, and each one is compared with
        // SDK_INT.
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String codeName = "UNKNOWN";
        // look up the version code name matching the running SDK level
        for (Field field : fields) {
            try {
                // For a static field getInt ignores its argument. The loop does not break, so when
                // several names share the running level, the last one in getFields order wins.
                if (field.getInt(Build.VERSION_CODES.class) == Build.VERSION.SDK_INT) {
                    codeName = field.getName();
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                // a field that is no version code
               cMethods.cmShowLog("tag",cMethods.getCatchErrorLogText());
            }
        }

        cMethods.cmShowLog(tag, "Android OsName: "+codeName);
        // The code name replaces the numeric fallback only when a match was found, otherwise "api
        // : N" is sent.
        if(codeName != null && !codeName.equalsIgnoreCase("UNKNOWN")){
            OsName = codeName;
        }

        cMethods.cmShowLog(tag,"getDeviceAndroidVersion  androidVersion > "+OsName);
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, mContext, callbackFunctionName,  OsName, apiUrl,  postApiKey, cMethods.getApiKeyStringType());

    }


    @JavascriptInterface
    public void getAppApplicationId(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "getAppApplicationId  callbackFunctionName > "+callbackFunctionName);
        // BuildConfig values are compiled into the app, so this, the version code and the version
        // name never change at runtime.
        String applicationId = BuildConfig.APPLICATION_ID;
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, mContext, callbackFunctionName,  applicationId, apiUrl,  postApiKey, cMethods.getApiKeyStringType());

    }

    @JavascriptInterface
    public void getAppVersionCode(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "getAppVersionCode  callbackFunctionName > "+callbackFunctionName);
        // The int version code is turned into a string because the return helper takes string
        // values.
        String versionCode = String.valueOf(BuildConfig.VERSION_CODE);
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView,mContext,callbackFunctionName,versionCode,apiUrl,postApiKey,cMethods.getApiKeyStringType());
    }


    @JavascriptInterface
    public void getAppVersionName(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "getAppVersionName  callbackFunctionName > "+callbackFunctionName);
        String versionName = BuildConfig.VERSION_NAME;
        mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView,mContext,callbackFunctionName, versionName,  apiUrl, postApiKey, cMethods.getApiKeyStringType());
    }

    @JavascriptInterface
    public void returnBrowserUserAgentUsingByApp(String callbackFunctionName, String apiUrl, String postApiKey) {
        cMethods.cmShowLog(tag, "returnBrowserUserAgentUsingByApp  callbackFunctionName > "+callbackFunctionName);
        // A user agent of two characters or fewer is not sent at all, so in that case the page's
        // callback is never invoked and the page gets no reply.
        if( hVEActivity.userAgentForBrowser.length() > 2){
            mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, mContext, callbackFunctionName,   hVEActivity.userAgentForBrowser, apiUrl,  postApiKey, cMethods.getApiKeyStringType());
        }
    }

    @JavascriptInterface
    public void showProgressDialog() {
        cMethods.cmShowLog(tag, "showProgressDialog  ");
        // Shows the activity's progressDialog with an empty title and message. hideProgressDialog
        // passes false to dismiss the same dialog.
        mMethods.showHideAlertDialog(hVEActivity,hVEActivity.progressDialog,true,"","");
    }

    @JavascriptInterface
    public void hideProgressDialog() {
        mMethods.showHideAlertDialog(hVEActivity,hVEActivity.progressDialog,false,"","");
    }

    @JavascriptInterface
    public void openNavigationDrawer() {
        // The drawer is a view, so opening it is posted to the main thread instead of running on
        // the bridge thread.
        hVEActivity.runOnUiThread(() -> hVEActivity.drawer.open());
    }

}
