/*
 * Hosts a website in a full-screen web view and connects it to the device. onCreate wires views,
 * listeners, dialogs, activity-result launchers and ads, then reads the launching intent to pick
 * the start URL. It then registers a connectivity callback that swaps in an offline page when the
 * network is lost and loads or reloads the site. While connected, links whose host is websiteUrl
 * or a subdomain of it stay in the web view, and other links go to the in-app browser activity.
 * File inputs run a camera/storage permission chain, open a picker and return the chosen URIs
 * through the upload callbacks kept in fields, which the result launcher reads. Back walks web
 * history first and asks before closing.
 */
package com.ixvaren;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;
import androidx.core.os.BuildCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gun0912.tedpermission.TedPermissionBase;
import com.onesignal.OneSignal;
import com.ixvaren.ads_setting.AdsHelperUtility;
import com.ixvaren.ads_setting.FacebookAdsSetting;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.qr_bar_scanner.BarQRCodeScanner;
import com.ixvaren.services.NetworkChangeReceiver;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.StrictModeManager;
import com.ixvaren.utility.VideoEnabledWebChromeClient;
import com.ixvaren.utility.VideoEnabledWebView;
import com.ixvaren.utility.WebApi;

import java.io.File;
import java.util.Locale;

/**
 * Implements the scroll listener so that onScrollChanged, registered on the web view's tree
 * observer, can switch pull-to-refresh on and off. Implements the activity interface so
 * startBarCodeActivity can be reached from outside this class.
 */
public class MainActivity extends BaseActivity implements MainActivityInterface, ViewTreeObserver.OnScrollChangedListener {
    String activityTag = getClass().getName();

    VideoEnabledWebView webView, noInternetWebView;
    LinearLayout bottomAdsLl;
    RelativeLayout googleAdViewRl;
    Context cxt;

    int loopIncreamentVariable = 0;
    /**
     * Read when a barcode result arrives and passed with it, so the website is answered through
     * the callback function or API named here.
     */
    String gCallbackFunctionName, gApiUrl, gPostApiKey, gKeyType;

    CookieManager cookieManager;

    /**
     * updatedUrl follows the last page that started loading. websiteBaseUrl is the page first
     * loaded, and gettingIntentValues may replace it before any load happens.
     */
    String updatedUrl = "", websiteBaseUrl = "https://webapp.example";
    /**
     * The bare host that isWebsiteUrl matches links against. An intent "url" extra replaces it
     * with the text before that extra's first slash.
     */
    String websiteUrl = "webapp.example";

    View nonVideoLayout;
    ViewGroup videoLayout;
    View loadingView;

    AlertDialog followSocialWebsiteDialog;

    CommonMthods cMethods;

    /**
     * Permission state for the web page. The two callbacks, and the flag and name below, are
     * remembered so that onResume can report back after the user leaves for system settings.
     */
    GeolocationPermissions.Callback mGeolocationCallback;
    String mGeolocationOrigin;
    PermissionRequest mOnPermissionCallback;
    String[] mOnPermissionCallbackOrigin;
    int requestFineLocationCode = 111;
    int requestPermissison = 222;
    int uploadPermissionCheckingFunctionCalledTimes = 0;
    /**
     * Set only when the permission chain has to send the user to settings. onResume reads it to
     * decide whether to tell the page the permission's new state.
     */
    boolean showDialogToEnablePermissionFromSettingFunctionCalled = false;

    /**
     * Pending answer for the page's file input: the single-URI callback from the older chooser
     * path and the URI-array callback from showFileChooser. The result launcher checks the single
     * one first.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessages;
    /**
     * Set by the "yes" button of the close dialog, so that the backPressed call that follows
     * finishes the activity instead of asking again.
     */
    boolean isAppNeedToClose = false;

    boolean interceptCalled = false;

    MainActivity hVEActivity;

    MainActivity thisActivity;

    SharedPreferenceClass sharedCookies;

    String isShowTopBar = "0";

    String isShowLeftBar = "0";

    /**
     * File URI that the camera intent writes to. The upload handlers fall back to it when the
     * picker returns no data, which is the case for a camera capture.
     */
    private Uri mCapturedImageURI = null;

    /**
     * Only the first entry, read-storage, is checked, before a download is enqueued.
     */
    String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};

    AlertDialog progressDialog;

    AlertDialog ratingDialog;

    AlertDialog displayMessageDialog;

    RelativeLayout mainContainer;

    SwipeRefreshLayout mySwipeRefreshLayout;

    ProgressBar progressBar;

    /**
     * Becomes true after the first onPageFinished. From then on makeWbViewLoad only reloads the
     * page instead of configuring the clients and loading the base URL again.
     */
    boolean isFirstTimeLoadingComplete = false;

    CustomTabsSession[] session;
    /**
     * Walked in order by checkingMultiplePermissions, so camera is asked before write-storage.
     */
    String[] permissionList;
    ValueCallback<Uri[]> uploadMessage;

    String permissionRequested;

    BroadcastReceiver mNetworkReceiver;
    ConnectivityManager.NetworkCallback networkCallback;

    CustomTabsClient customTabsClient = null;

    ImageView imageView;

    String showDialogToEnablePermissionFromSettingPermissionName;

    AllApiPojo pojo;

    AdView facebookAdView;

    InterstitialAd facebookInterstitialAd;

    FacebookAdsSetting facebookAdsSetting;

    com.google.android.gms.ads.AdView googleAdView;

    AddWebViewFeature addWebViewFeature;

    /**
     * Default desktop user agent sent by the web view. setUserAgentForWebview replaces it with the
     * settings object's value when one is present.
     */
    String userAgentForBrowser = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/95.0.4638.69 Safari/537.36";

    MainActivityMethod mMethods;

    AdsHelperUtility adsHelperUtility;

    String websiteCallBackFunctionNameWithParameter;

    WebChromClientAssistMethod chromeClientAssistMethod = new WebChromClientAssistMethod();

    Button reloadBtn;

    TextView internetTxtv, internetDescTxtv;

    ImageView internetImg;

    View internetView;

    Runnable runnable;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The order of the setup calls matters. Views are looked up before attachListener uses them.
     * The utility objects and the settings object are built before the dialogs and ads read them.
     * The result launchers are registered during onCreate, as the activity-result library requires
     * before the activity starts. The intent is read before checkingInternet loads websiteBaseUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets may rotate with the user's setting. Phones are locked to portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Inflates this screen into the container view that the base activity returns, instead of
        // calling setContentView.
        getLayoutInflater().inflate(R.layout.activity_html_video_enabled, returnActivityContainerView());

        webView = findViewById(R.id.webView);
        noInternetWebView = findViewById(R.id.no_internet_webView);
        bottomAdsLl = findViewById(R.id.ad__bottom_banner_container);
        googleAdViewRl = findViewById(R.id.google_adView_r);
        progressBar = findViewById(R.id.pb);
        nonVideoLayout = findViewById(R.id.nonVideoLayout);
        videoLayout = findViewById(R.id.videoLayout);
        // Inflated without a parent, because it is only handed to the video chrome client.
        loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);

        imageView = findViewById(R.id.img);

        mainContainer = findViewById(R.id.main_container);

        mySwipeRefreshLayout = findViewById(R.id.swipeContainer);

        internetView = findViewById(R.id.no_internetlayout);
        internetTxtv = findViewById(R.id.no_intrnt_cnnctn_txtv);
        internetDescTxtv = findViewById(R.id.internetdescription_txtv);

        reloadBtn = findViewById(R.id.reload);
        internetImg = findViewById(R.id.internetView_img);

        // Reload rebuilds the whole activity, so onCreate runs again and registers its listeners
        // and network callback again.
        reloadBtn.setOnClickListener(view -> recreate());

        attachListener();

        initilizeUtilityClass();

        configureAllDialogBox();

        initializStartActivityListener();

        startGoogleFacebookAds();

        gettingIntentValues();

        checkingInternet();
    }

    /**
     * Pull-to-refresh is allowed only while the page is scrolled to the very top. Otherwise a
     * downward swipe inside a scrolled page would start a refresh instead of scrolling.
     */
    @Override
    public void onScrollChanged() {
        if (webView.getScrollY() == 0) {
            mySwipeRefreshLayout.setEnabled(true);
        } else {
            mySwipeRefreshLayout.setEnabled(false);
        }
    }

    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;

    void attachListener() {
        mOnScrollChangedListener = () -> {
            mySwipeRefreshLayout.setEnabled(mySwipeRefreshLayout.getScrollY() == 0);
        };

        webView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        mySwipeRefreshLayout.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);

        // A pull runs checkingInternet again. That replaces the network callback and, once the
        // first load has finished, reloads the current page.
        mySwipeRefreshLayout.setOnRefreshListener(this::checkingInternet);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // On Android 13 and later the platform back dispatcher is used at overlay priority.
        // Earlier versions go through the androidx dispatcher. Both routes end in backPressed.
        if (BuildCompat.isAtLeastT()) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                    new OnBackInvokedCallback() {
                        @Override
                        public void onBackInvoked() {
                            backPressed();
                        }
                    });
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    backPressed();
                }
            });
        }
    }

    /**
     * cxt, thisActivity and hVEActivity all point at this activity. pojo comes from saved
     * preferences and can be null, which is why the ad, push and user-agent code checks it before
     * use.
     */
    void initilizeUtilityClass() {
        cxt = this;
        thisActivity = this;
        hVEActivity = this;
        cMethods = new CommonMthods();

        sharedCookies = new SharedPreferenceClass(getApplicationContext());
        pojo = sharedCookies.retriveSettingAPIDataObject();
        cookieManager = CookieManager.getInstance();

        // mMethods is built after cMethods and sharedCookies because it takes both, and
        // addWebViewFeature in turn takes mMethods.
        mMethods = new MainActivityMethod(cMethods, sharedCookies);

        adsHelperUtility = new AdsHelperUtility();

        addWebViewFeature = new AddWebViewFeature(cMethods, cookies, mMethods, getApplicationContext());

        cMethods.returnActiveLanguageOnDevice();

        StrictModeManager.enableStrictMode();

        runnable = () -> {

        };

        StrictModeManager.allowDiskReads(runnable);

    }

    /**
     * All three dialogs come from one builder method and differ by the type string: empty for
     * progress, "app_rating" and "display_message". Each dismiss lambda reads its own field when
     * clicked, which is after the assignment here has completed.
     */
    void configureAllDialogBox() {
        progressDialog = mMethods.showAlertDialogForAppRatingDisplayMessageAndProgressBar(hVEActivity, "", "", "", () -> {
            progressDialog.dismiss();
        }).create();

        ratingDialog = mMethods.showAlertDialogForAppRatingDisplayMessageAndProgressBar(hVEActivity, "", "", "app_rating", () -> {
            ratingDialog.dismiss();
        }).create();

        displayMessageDialog = mMethods.showAlertDialogForAppRatingDisplayMessageAndProgressBar(hVEActivity, "", "", "display_message", () -> {
            displayMessageDialog.dismiss();
        }).create();

        // The builder can be null, and then followSocialWebsiteDialog stays null.
        AlertDialog.Builder aBuilder = mMethods.followSocialNetworkingSitesAlertDialog(hVEActivity, "", pojo);
        if (aBuilder != null) {
            followSocialWebsiteDialog = aBuilder.create();
        }

    }

    /**
     * Both launchers must be registered here in onCreate, because the activity-result library
     * rejects registration after the activity has started.
     */
    void initializStartActivityListener() {
        webView.getViewTreeObserver().addOnScrollChangedListener(this);

        //When coming back from file window with result
        fileChooserResultLaunch = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            // On success the single-URI callback is served first and the array callback only if
            // the single one is null. handleUploadMessage is given the same code for both of its
            // int parameters and only logs the first.
            if (resultCode == RESULT_OK) {
                if (mUploadMessage != null) {
                    /* Extract the uri/file image to set in the field on form */
                    handleUploadMessage(cMethods.getFileChooserResultCode(), cMethods.getFileChooserResultCode(), result.getData());
                } else if (mUploadMessages != null) {
                    handleUploadMessages(result.getData());
                }

                if (permissionRequested == null) return;

                //Remove permission check
                permissionRequested = null;
            } else {
                // A cancelled or failed picker goes to imageUploadRequest with both callbacks.
                // This is the same call used when no permission is granted or when the chooser
                // cannot be launched.
                addWebViewFeature.imageUploadRequest(mUploadMessages, mUploadMessage);
            }
        });

        barcodeActivityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            if (resultCode == RESULT_OK) {
                try {
                    // Builds a value and its format joined by ";;". For example, extras data "abc"
                    // and format "QR" give "abc;;QR". Any exception, such as null result data, is
                    // caught and logged, and the website is then not called.
                    String valueOfBarQRCodeWithType = result.getData().getStringExtra("data") + ";;" + result.getData().getStringExtra("format");
                    cMethods.cmShowLog(activityTag, "OnActivityResult Barcode Scanner Result => " + valueOfBarQRCodeWithType);
                    mMethods.returnValueToWebsiteEitherCallbackFunctionOrApi(webView, cxt, gCallbackFunctionName, valueOfBarQRCodeWithType, gApiUrl, gPostApiKey, gKeyType);
                } catch (Exception e) {
                    cMethods.cmShowLog(activityTag, cMethods.getCatchErrorLogText());
                }
            }
        });
    }

    void startGoogleFacebookAds() {
        // Without settings or an ad platform name, no ads are set up at all.
        if (pojo != null && pojo.getActiveAdPlateform() != null) {
            //If active ad platform is Google, start Google ads, else set up Facebook ads
            if (pojo.getActiveAdPlateform().equalsIgnoreCase(getString(R.string.Google))) {
                adsHelperUtility.googleAdsSetUp(getApplicationContext(), pojo, cMethods, googleAdView, googleAdViewRl, hVEActivity);
            } else {
                //the Facebook paths show through the activity and layout that googleAdsSetUp keeps
                adsHelperUtility.googleAdsSetUp(getApplicationContext(), null, cMethods, googleAdView, googleAdViewRl, hVEActivity);
                adsHelperUtility.facebookAdSetup(getApplicationContext(), pojo, cMethods, mMethods, webView, bottomAdsLl, facebookAdView, facebookInterstitialAd, facebookAdsSetting);
            }
        }
    }

    /**
     * The notification URL is applied first and the "url" extra second, so when both are present
     * the "url" extra decides websiteBaseUrl.
     */
    void gettingIntentValues() {
        String notificationUrl = getIntent().getStringExtra("notification_url");
        if (notificationUrl != null && !notificationUrl.isEmpty()) {
            //if opened from a notification, load its url; one without a url opens the home page
            if (isWebsiteUrl(notificationUrl)) {
                websiteBaseUrl = notificationUrl;
            } else {
                startInAppActivityOrRegularBrowser(notificationUrl);
            }
        }

        if (getIntent().getStringExtra("url") != null) {
            websiteBaseUrl = "https://www." + getIntent().getStringExtra("url");
            websiteUrl = getIntent().getStringExtra("url").split("/")[0];
            assignTopBarAndLeftBarValues(getIntent().getStringExtra("showTopBar"), getIntent().getStringExtra("showLeftBar"));
        }
    }

    void checkingInternet() {
        unregisterNetworkChanges(); // one callback at a time: a refresh replaces it

        //check connection
        networkCallback = new ConnectivityManager.NetworkCallback() {
            // Runs on a ConnectivityManager thread, so view changes are posted to the web view's
            // UI thread. While settings exist, the push device id is sent each time a network
            // becomes available.
            @Override
            public void onAvailable(Network network) {
                if (pojo != null) {
                    mMethods.sendingPushDeviceIdApi(cxt, cMethods, sharedCookies, pojo);
                }
                webView.post(() -> hideNoInternetWebView());
            }

            @Override
            public void onLost(Network network) {
                cMethods.showToast(activityTag, "onNetworkConnectionChanged", getString(R.string.no_internet_message), getApplicationContext());
                webView.post(() -> showNoInternetWebView());
            }
        };
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        // API 24 and later follow the default network. Earlier versions listen for any network
        // that has the internet capability.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }

        // Loading starts at once, whatever the connection state. The callbacks above and the
        // connection check in shouldOverrideUrlLoading switch to the offline page.
        makeWbViewLoad();
    }

    /**
     * The offline page goes into a separate web view, and the main one is only hidden. Its page
     * and back history stay intact for when the network returns.
     */
    void showNoInternetWebView() {
        webView.setVisibility(View.GONE);
        noInternetWebView.loadUrl(WebApi.OFFLINE_PAGE);
        noInternetWebView.setVisibility(View.VISIBLE);
    }

    void hideNoInternetWebView() {
        noInternetWebView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }


    void makeWbViewLoad() {
        // Posting defers the work to the UI thread's message queue behind the view's pending
        // layout work.
        webView.post(() -> {
            // Code here will run in UI thread
            if (sharedCookies.retreiveDayNightTheme() == 1) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }
            if (isFirstTimeLoadingComplete) {
                webView.reload();
            } else {
                // Pull-to-refresh stays off during the first load. onPageFinishedCalled turns it
                // back on.
                mySwipeRefreshLayout.setEnabled(false);
                showWebsite();
            }

        });
    }

    void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Settings, user agent, chrome client, download listener and web client are all attached
     * before loadUrl, so the first page already goes through them.
     */
    void showWebsite() {
        WebSettings wSetting = webView.getSettings();
        addWebViewFeature.addingWebViewSetting(hVEActivity, addWebViewFeature, webView, wSetting, pojo, cxt);

        setUserAgentForWebview(wSetting);

        setWebViewChromeClient();

        addDownloadListnerInWebView();

        webView.setWebViewClient(new WebViewClient() {
            String currentUrl = "";

            @Override

            public boolean shouldOverrideUrlLoading(WebView view, String tempUrl) {

                cMethods.cmShowLog(activityTag, "shouldOverrideUrlLoading 4.1 url => " + tempUrl);

                if (!NetworkChangeReceiver.isConnected(getApplicationContext())) {
                    showNoInternetWebView();
                    return true;
                }

                if (isWebsiteUrl(tempUrl)) {
                    return false;
                } else {
                    startInAppActivityOrRegularBrowser(tempUrl);
                    return true;
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                cMethods.cmShowLog(activityTag, "shouldOverrideUrlLoading getRequestHeaders > " + request.getRequestHeaders());

                if (!NetworkChangeReceiver.isConnected(getApplicationContext())) {
                    showNoInternetWebView();
                    return true;
                }

                String tempUrl = request.getUrl().toString();
                if (isWebsiteUrl(tempUrl)) {
                    return false;
                } else {
                    startInAppActivityOrRegularBrowser(tempUrl);
                    return true;
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                // Returning null lets the web view fetch every request itself. Nothing is
                // replaced.
                return null;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                cMethods.cmShowLog(activityTag, "shouldOverrideUrlLoading getRequestHeaders > " + request.getRequestHeaders());
                return null;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                cMethods.cmShowLog(activityTag, "onPageStarted url => " + url);
                updatedUrl = url;
                // Only written to, by this method and by onPageFinishedCalled.
                interceptCalled = true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                cMethods.cmShowLog(activityTag, "onPageFinished called url =>" + url);
                onPageFinishedCalled(view, url, view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                cMethods.cmShowLog(activityTag, "onReceivedError  failingUrl=> " + failingUrl + " ererr code >= " + errorCode);
                cMethods.cmShowLog(activityTag, "onReceivedError  ererr description>= " + description);

                // Hides the spinner and shows the web view so that a failed load does not leave
                // the progress bar up. The request overload below is called for sub-resources too,
                // so a failing image or script also gets here.
                hideProgress();
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                cMethods.cmShowLog(activityTag, "onReceivedError M  req=> " + req.getUrl() + " ererr code>= " + rerr.getErrorCode());
                cMethods.cmShowLog(activityTag, "onReceivedError M  ererr description>= " + rerr.getDescription());
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });

        webView.loadUrl(websiteBaseUrl);
    }

    void addDownloadListnerInWebView() {
        // Each download link starts a DownloadManager request into the public Downloads folder,
        // with a notification that remains after completion. The file name comes from
        // guessFileName. For example, a URL ending in "/report.pdf" with no content disposition
        // gives "report.pdf".
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            //DownloadManager takes only http and https links, not a page's blob or data links
            if (!URLUtil.isNetworkUrl(url)) {
                cMethods.showToast(activityTag, "", getString(R.string.unexpected_error_occurred_please_check_with_website), cxt);
                return;
            }
            DownloadManager.Request request;
            request = new DownloadManager.Request(Uri.parse(url));
            // When mMethods.checkingAndroidVersion() returns true, read-storage must already be
            // granted or only a toast is shown. Otherwise the request is enqueued without any
            // permission check.
            if (mMethods.checkingAndroidVersion()) {
                //check storage permission is allowed or not
                if (TedPermissionBase.isGranted(hVEActivity, permission[0])) {
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    String fileNameFromUrl = URLUtil.guessFileName(url, contentDisposition, mimetype);
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameFromUrl);
                    DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    //noinspection ConstantConditions
                    dm.enqueue(request);
                    cMethods.showToast(activityTag, "", "Downloading File", cxt);
                } else {
                    cMethods.showToast(activityTag, "", getString(R.string.file_upload_download_not_work), cxt);
                }
            } else {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String fileNameFromUrl = URLUtil.guessFileName(url, contentDisposition, mimetype);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameFromUrl);
                DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                //noinspection ConstantConditions
                dm.enqueue(request);
                cMethods.showToast(activityTag, "", "Downloading File", cxt);
            }
        });
    }


    /**
     * webView is null after clearAllRef, so a late page-finished event after close does nothing.
     * Otherwise it stops the refresh spinner, hides progress, logs the screen and reveals the
     * page.
     */
    void onPageFinishedCalled(WebView view, String url, String titleOfPage) {
        if (webView == null) return;
        mySwipeRefreshLayout.setRefreshing(false);
        hideProgress();

        sendingPageNameToGAnalytics(url, titleOfPage);

        //loading has been completed, show Webview
        webView.setVisibility(View.VISIBLE);
        isFirstTimeLoadingComplete = true;
        mySwipeRefreshLayout.setEnabled(true);
        interceptCalled = true;

        // Calls a function that the site defines. If the page lacks it, the script error stays
        // inside the page and the null callback ignores the result.
        view.evaluateJavascript("hide_things_on_app();", null);
    }

    void sendingPageNameToGAnalytics(String url, String titleOfPage) {
        Bundle bundle = new Bundle();
        // The screen name joins title and URL. For example, title "Cart" on page p is logged as
        // "Cart ; p".
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, titleOfPage + " ; " + url);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    void setWebViewChromeClient() {
        // Initialize the VideoEnabledWebChromeClient and set event handlers
        VideoEnabledWebChromeClient webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {

            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };

        // Entering or leaving fullscreen video is handed to chromeClientAssistMethod together with
        // this context.
        webChromeClient.setOnToggledFullscreen(fullscreen -> {
            chromeClientAssistMethod.handlingChromClientFullScreen(fullscreen, cxt);
        });

        webChromeClient.additionalPermissionInterface(new VideoEnabledWebChromeClient.PermissionAndGeoAndFileOpenInterface() {


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                cMethods.cmShowLog(activityTag, "onGeolocationPermissionsShowPrompt");
                addWebViewFeature.webViewGeoLocationPermissionPrompt(hVEActivity, webView, cxt, origin, callback);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                addWebViewFeature.webViewPermissionRequestCalled(hVEActivity, webView, cxt, request);
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                cMethods.showToast(activityTag, "onPermissionRequestCanceled", "onPermissionRequestCanceled", getApplicationContext());
            }


            // The older file-input path supplies a single-URI callback. It is stored in the field
            // and the permission chain runs with no array callback.
            @Override
            public void inOpenFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                cameraAndReadAndWriteStorageReWrite(null, mUploadMessage);
            }

            // Returning true tells the web view that filePathCallback will be answered later, by
            // the result launcher or by imageUploadRequest.
            @Override
            public boolean showFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mUploadMessages = filePathCallback;
                cameraAndReadAndWriteStorageReWrite(mUploadMessages, null);
                return true;

            }


        });

        webView.setWebChromeClient(webChromeClient);
    }

    void setUserAgentForWebview(WebSettings webSettings) {
        if (pojo != null && pojo.getUserAgentForBrowser() != null) {
            userAgentForBrowser = pojo.getUserAgentForBrowser();
        }

        webSettings.setUserAgentString(userAgentForBrowser);
    }


    /**
     * The parameters are only logged. Later steps read the mUploadMessages and mUploadMessage
     * fields that the chrome client set just before this call.
     */
    void cameraAndReadAndWriteStorageReWrite(ValueCallback<Uri[]> mUploadMessages, ValueCallback<Uri> uploadMsg) {
        cMethods.cmShowLog(activityTag, "cameraAndReadAndWriteStorageReWrite mUploadMessages > " + mUploadMessages + "uploadMsg >" + uploadMsg);
        //checking one by one which permissions are already accepted
        int[] acceptedPermissionCount = new int[]{0}; //number of accepted permissions
        permissionList = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        checkingMultiplePermissions(0, acceptedPermissionCount, permissionList);
    }

    /**
     * Walks permissionList recursively, one position per call. A step either continues at once, on
     * the settings path, or from inside the permission result callback. This keeps each request
     * waiting for the previous answer. When the last position is reached, the final check runs
     * exactly once.
     */
    void checkingMultiplePermissions(int permissionPosition, int[] acceptedPermissionCount, String[] permissionList) {
        String prem = permissionList[permissionPosition];
        // The settings path is taken only when the system will no longer show a request and this
        // permission has already been asked once, with its stored count equal to 1. On the first
        // upload the count is not 1, so the request is made and the count is stored as 1.
        if (!(TedPermissionBase.canRequestPermission(MainActivity.this, prem)) && (sharedCookies.getPermissionRequestCalledForHowManyTimes(prem) == 1)) {

            cMethods.cmShowLog(activityTag, cMethods.getPermissionGranted());

            //build a alert message to enable from menu section
            hVEActivity.showDialogToEnablePermissionFromSettingPermissionName = prem;
            hVEActivity.showDialogToEnablePermissionFromSettingFunctionCalled = true;
            addWebViewFeature.buildAlertMessageForPermission(hVEActivity, webView, prem, cMethods.getCamerOrStorage(), cxt);
            if (permissionPosition == (permissionList.length - 1)) {
                //last permission in the list
                checkingIfUploadImageFilePermissionAcceptedOrRject(acceptedPermissionCount[0], permissionList, true);
            } else {
                checkingMultiplePermissions(permissionPosition + 1, acceptedPermissionCount, permissionList);
            }
        } else {
            sharedCookies.setPermissionRequestCalledForHowManyTimes(prem, 1);
            mMethods.checkingPermission(hVEActivity, getApplicationContext(), prem, buttonPressed -> {
                if (buttonPressed) {
                    acceptedPermissionCount[0] = acceptedPermissionCount[0] + 1;
                }
                //a refused permission goes on too, so that the page is answered at the end
                if (permissionPosition == (permissionList.length - 1)) {
                    checkingIfUploadImageFilePermissionAcceptedOrRject(acceptedPermissionCount[0], permissionList, true);
                } else {
                    checkingMultiplePermissions(permissionPosition + 1, acceptedPermissionCount, permissionList);
                }
            });
        }
    }

    /**
     * The outcome comes from the current grant state of each permission, checked again here, not
     * from the count passed in. For example, camera denied and storage granted gives 1, so the
     * chooser opens without the camera option. Both denied gives 0, so the page's callbacks go to
     * imageUploadRequest and a toast is shown.
     */
    void checkingIfUploadImageFilePermissionAcceptedOrRject(int acceptedPermissionCount, String[] permissionList, boolean isLast) {
        if (isLast) {
            int grantedPermissionCount = 0;
            for (String prem : permissionList) {
                grantedPermissionCount = mMethods.checkingPermissionIsEnabledOrNot(prem, hVEActivity) ? grantedPermissionCount + 1 : grantedPermissionCount;
            }

            if (grantedPermissionCount > 0) {
                //open the chooser; the camera option is only added when camera permission is granted
                openImageChooser(mUploadMessages, mUploadMessage);

            } else {
                addWebViewFeature.imageUploadRequest(mUploadMessages, mUploadMessage);
                cMethods.showToast(activityTag, "cameraAndReadAndWriteStorage", "cameraAndReadAndWriteStorage not granntered", getApplicationContext());
            }
        }

    }


    void openImageChooser(ValueCallback<Uri[]> mUploadMessages, ValueCallback<Uri> uploadMsg) {
        cMethods.cmShowLog(activityTag, "uploadMsg >" + uploadMsg + " mUploadMessages > " + mUploadMessages);
        try {
            // Asks for openable images and allows several to be picked, which returns them as
            // ClipData.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");

            // Add the camera option so the user can pick from the gallery or directly from the camera
            Intent captureIntent;
            // A camera entry is offered only with camera permission. Its output file is named
            // "IMG_" plus the current milliseconds plus ".jpg", in the app's external pictures
            // folder. The URI is kept in mCapturedImageURI for the result handlers.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                File imageStorageDir = cxt.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (!imageStorageDir.exists()) {
                    imageStorageDir.mkdirs();
                }

                File file = new File(imageStorageDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
                mCapturedImageURI = Uri.fromFile(file);
                captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);


                // Initial intents show the camera alongside the content pickers in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});


            }

            fileChooserResultLaunch.launch(chooserIntent);
        } catch (Exception e) {
            // Any failure while building or launching the chooser still answers the page, through
            // imageUploadRequest.
            cMethods.cmShowLog(activityTag, cMethods.getCatchErrorLogText());
            addWebViewFeature.imageUploadRequest(mUploadMessages, mUploadMessage);
        }
    }


    private void handleUploadMessage(int requestCode, int resultCode, Intent data) {
        cMethods.cmShowLog(activityTag, "handleUploadMessage requestCode > " + requestCode);
        try {
            // A camera capture returns no data, because the image was written to EXTRA_OUTPUT, so
            // the stored capture URI is used instead.
            Uri result = data == null ? mCapturedImageURI : data.getData();
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);

            }
        } catch (Exception e) {
            cMethods.cmShowLog(activityTag, cMethods.getCatchErrorLogText());
        }
    }

    /**
     * Converts the picker result into the URI array that the page's file input expects, then
     * clears the array callback so a later result cannot reuse it.
     */
    private void handleUploadMessages(Intent data) {
        Uri[] results = null;
        try {
            // Parse the result into a Uri array
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // A multiple selection arrives as ClipData, one URI per item.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }

            } else if (mCapturedImageURI != null) {
                results = new Uri[]{mCapturedImageURI};
            } else {
                results = new Uri[]{};
            }

            // Set the uri array
            mUploadMessages.onReceiveValue(results);
        } catch (Exception e) {
            cMethods.cmShowLog(activityTag, cMethods.getCatchErrorLogText());
        }
        mUploadMessages = null;
    }


    @Override
    public void startBarCodeActivity() {
        Intent intent = new Intent(cxt, BarQRCodeScanner.class);
        barcodeActivityResultLaunch.launch(intent);
    }

    ActivityResultLauncher<Intent> fileChooserResultLaunch, barcodeActivityResultLaunch;

    /**
     * Opens the given URL in the in-app browser activity under the key that cMethods supplies.
     */
    void startInAppActivityOrRegularBrowser(String url) {
        Intent i = new Intent(this, InAppBrowserActivitiy.class);
        i.putExtra(cMethods.getUrlConst(), url);
        startActivity(i);
    }

    /**
     * Only http and https URLs with a host can match. The host matches if it equals websiteUrl or
     * ends with a dot plus websiteUrl, ignoring case. For example, with websiteUrl "a.b", host
     * "x.a.b" matches but "xa.b" does not, because the dot is required. A link without a host,
     * such as a mailto link, is never on-site.
     */
    private boolean isWebsiteUrl(String url) {
        if (url == null || websiteUrl == null || websiteUrl.isEmpty()) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) return false;
        host = host.toLowerCase(Locale.ROOT);
        String site = websiteUrl.toLowerCase(Locale.ROOT);
        return host.equals(site) || host.endsWith("." + site);
    }


    /**
     * An IllegalArgumentException from either unregister call is logged and not rethrown.
     */
    protected void unregisterNetworkChanges() {
        try {
            if (networkCallback != null) ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            cMethods.cmShowLog(activityTag, cMethods.getCatchErrorLogText());
        }
    }

    /**
     * Runs on every resume but acts only after the settings dialog has been raised. It tells the
     * page, through its permission callback, whether the permission is now enabled.
     */
    void checkPermissionIsEnabledOrnot() {
        if (!showDialogToEnablePermissionFromSettingFunctionCalled) {
            return;
        }
        //the page names a permission ("camera"), the upload an Android one: check the Android one
        String[] androidPermission = mMethods.returnPermisioName(showDialogToEnablePermissionFromSettingPermissionName);
        boolean calledPermissionEnabled = mMethods.checkingPermissionIsEnabledOrNot(androidPermission.length > 0 ? androidPermission[0] : showDialogToEnablePermissionFromSettingPermissionName, hVEActivity);
        addWebViewFeature.callWebsiteJsFunctionForPermissionCallBack(hVEActivity, webView, mMethods.returnCalledBy(showDialogToEnablePermissionFromSettingPermissionName, cMethods), calledPermissionEnabled);
    }

    /**
     * The external user id is set only when the push type in the settings is "One", compared
     * case-insensitively.
     */
    void settingUserIdToOneSignalPushAPI(String externalUserId) {
        if (pojo != null) {
            if (pojo.getPushType().equalsIgnoreCase("One")) {
                OneSignal.setExternalUserId(externalUserId);
            }
        }
    }

    /**
     * The positive button, labelled "no", only dismisses the dialog. The negative button, labelled
     * "yes", sets isAppNeedToClose and calls backPressed, which then finishes because the dialog
     * only appears when there is no web history.
     */
    void showAlertDialogButtonClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set title
        builder.setTitle(getString(R.string.app_name));

        // set dialog message
        builder.setMessage(getString(R.string.app_close_message))
                .setPositiveButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        builder.setNegativeButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isAppNeedToClose = true;
                backPressed();
            }
        });
        // create alert dialog
        AlertDialog alertDialog = builder.create();
        // show it
        alertDialog.show();
    }

    /**
     * Web history is used first. With no history left, the first press asks for confirmation and
     * the press that follows the "yes" button closes the activity. A null webView, after
     * clearAllRef, skips straight to the close logic.
     */
    public void backPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (isAppNeedToClose) {
                    finish();
                } else
                    showAlertDialogButtonClicked();
            }
        } else {
            if (isAppNeedToClose) {
                finish();
            } else
                showAlertDialogButtonClicked();
        }

    }

    void closeApp() {
        cMethods.cmShowLog(activityTag, "closeApp");
        // runOnUiThread lets callers on other threads close the activity. References are cleared
        // before finish.
        runOnUiThread(() -> {
            clearAllRef();
            finish();
        });
    }

    /**
     * Drops references to views, dialogs, callbacks and clients, and destroys the Facebook banner
     * if one exists. Code that runs afterwards relies on the null webView to stop.
     */
    void clearAllRef() {

        webView = null;

        displayMessageDialog = null;

        followSocialWebsiteDialog = null;

        progressDialog = null;

        ratingDialog = null;

        mGeolocationCallback = null;

        mOnPermissionCallback = null;

        mUploadMessage = null;

        mUploadMessages = null;

        thisActivity = null;

        cookieManager = null;

        customTabsClient = null;

        session = null;
        nonVideoLayout = null;
        loadingView = null;
        videoLayout = null;

        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
    }

    @Override
    protected void onStop() {
        cMethods.cmShowLog(activityTag, "onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Checked before the base resume, so that the page hears about a permission changed in
        // settings as soon as the user returns.
        checkPermissionIsEnabledOrnot();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The network callback is removed before references are cleared, so a late onAvailable or
        // onLost does not arrive after teardown.
        unregisterNetworkChanges();
        clearAllRef();
        super.onDestroy();
    }
}
