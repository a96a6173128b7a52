package com.ixvaren;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.VideoEnabledWebView;

/**
 * The WebView side of MainActivity: its settings, the page's bridge, and the answers to the page's
 * permission and file requests.
 */
public class AddWebViewFeature {
    String tag = getClass().getName();
    CommonMthods cMethods;
    SharedPreferenceClass cookies;
    MainActivityMethod mMethods;
    Context applicationContext;

    public AddWebViewFeature(CommonMthods cMethods, SharedPreferenceClass cookies, MainActivityMethod mMethods, Context applicationContext) {
        this.cMethods = cMethods;
        this.cookies = cookies;
        this.mMethods = mMethods;
        this.applicationContext = applicationContext;
    }

    /**
     * Turns on what the page's jobs need and registers the page's bridge as "Android", so that the
     * page's Android.showToast("hi") reaches WebViewChromeJavaScriptHooksInterface.showToast.
     */
    void addingWebViewSetting(MainActivity activity, AddWebViewFeature addWebViewFeature, VideoEnabledWebView webView, WebSettings wSetting, AllApiPojo pojo, Context cxt) {
        wSetting.setJavaScriptEnabled(true);
        wSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        wSetting.setDomStorageEnabled(true);
        wSetting.setDatabaseEnabled(true);
        wSetting.setGeolocationEnabled(true);
        wSetting.setAllowFileAccess(true);
        wSetting.setMediaPlaybackRequiresUserGesture(false);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.addJavascriptInterface(new WebViewChromeJavaScriptHooksInterface(activity, mMethods, addWebViewFeature, cMethods, webView, cookies, pojo, cxt), "Android");
    }

    /**
     * Asks for the location permission and answers the page's prompt for that origin.
     */
    void webViewGeoLocationPermissionPrompt(MainActivity activity, VideoEnabledWebView webView, Context cxt, String origin, GeolocationPermissions.Callback callback) {
        activity.mGeolocationOrigin = origin;
        activity.mGeolocationCallback = callback;
        mMethods.checkingPermission(activity, applicationContext, Manifest.permission.ACCESS_FINE_LOCATION,
                isGranted -> callback.invoke(origin, isGranted, false));
    }

    /**
     * The page's camera or microphone request: the user is asked for each resource, then Android
     * for its permission. The request is granted when every resource is allowed, else denied.
     */
    void webViewPermissionRequestCalled(MainActivity activity, VideoEnabledWebView webView, Context cxt, PermissionRequest request) {
        activity.mOnPermissionCallback = request;
        activity.mOnPermissionCallbackOrigin = request.getResources();
        askForWebViewResource(activity, request, 0);
    }

    private void askForWebViewResource(MainActivity activity, PermissionRequest request, int position) {
        String[] resources = request.getResources();
        if (position == resources.length) {
            request.grant(resources);
            return;
        }
        String permission;
        if (resources[position].equals(cMethods.getVideoPermission())) {
            permission = Manifest.permission.CAMERA;
        } else if (resources[position].equals(cMethods.getRecordingPermission())) {
            permission = Manifest.permission.RECORD_AUDIO;
        } else {
            request.deny();
            return;
        }
        mMethods.showDialogForPermissionForWebView(activity, allowed -> {
            if (!allowed) {
                request.deny();
                return;
            }
            mMethods.checkingPermission(activity, applicationContext, permission, isGranted -> {
                if (isGranted) {
                    askForWebViewResource(activity, request, position + 1);
                } else {
                    request.deny();
                }
            });
        }, resources[position]);
    }

    /**
     * A permission that can no longer be asked for: the user is sent to the app's settings, and
     * MainActivity.onResume tells the page the outcome. Refusing tells the page false at once.
     */
    void buildAlertMessageForPermission(MainActivity activity, VideoEnabledWebView webView, String permission, String calledBy, Context cxt) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_required))
                .setMessage(activity.getString(R.string.please_enable_permission_from_setting))
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.enable), (dialog, id) -> mMethods.openAppSettingPageForPermission(permission, activity))
                .setNegativeButton(activity.getString(R.string.no), (dialog, id) -> callWebsiteJsFunctionForPermissionCallBack(activity, webView, calledBy, false))
                .create()
                .show();
    }

    /**
     * Calls the function that the page named with the outcome and who asked, once: MainActivity's
     * onResume does not repeat it.
     */
    void callWebsiteJsFunctionForPermissionCallBack(MainActivity activity, VideoEnabledWebView webView, String calledBy, boolean isGranted) {
        activity.showDialogToEnablePermissionFromSettingFunctionCalled = false;
        cMethods.cmShowLog(tag, "callWebsiteJsFunctionForPermissionCallBack calledBy > " + calledBy + " isGranted > " + isGranted);
        if (activity.websiteCallBackFunctionNameWithParameter != null) {
            mMethods.callBackFunction(activity.websiteCallBackFunctionNameWithParameter, String.valueOf(isGranted), calledBy, webView);
        }
    }

    /**
     * Answers a pending file chooser with nothing, so that the page can ask again.
     */
    void imageUploadRequest(ValueCallback<Uri[]> uploadMessages, ValueCallback<Uri> uploadMessage) {
        if (uploadMessages != null) {
            uploadMessages.onReceiveValue(null);
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
    }
}
