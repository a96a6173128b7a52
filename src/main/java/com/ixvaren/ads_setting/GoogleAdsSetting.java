/*
 * Wraps Google Mobile Ads for one screen. Constructing it starts SDK initialization and at once
 * requests one banner and one interstitial, so nothing can be shown until those asynchronous loads
 * report back. Load and show outcomes travel to the caller through GoogleAdsSettingInterface. The
 * same outcomes are also recorded in the ready flags that showGoogleAd and the getters read. The
 * banner is an AdView built here and handed over in gBannerAdIsReady, and showing it only changes
 * its visibility. The interstitial is kept in mInterstitialAd once loaded and is shown against the
 * stored activity.
 */
package com.ixvaren.ads_setting;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CommonMthods;

public class GoogleAdsSetting {
    /**
     * Holds the runtime class name, so an instance of a subclass logs under its own name.
     */
    String TAG = getClass().getName();
    CommonMthods cMethods=new CommonMthods();
    InterstitialAd mInterstitialAd;

    String bannerSize;
    /**
     * Set true by the banner listener on a successful load and not reset anywhere in this class,
     * so after one load it stays true for the life of this object.
     */
    boolean isBannerAdReady=false;
    /**
     * Set true when an interstitial loads and cleared only in onAdFailedToShowFullScreenContent.
     */
    boolean isInterstitialAdReady =false;

    Activity activity;
    Context applicationContext;
    AdView mAdView;
    String googleUnitId;


    boolean errorOccurredbannerAd=false;
    boolean errorOccurredInterstitialAdAd=false;


    GoogleAdsSettingInterface gAdsInterface;
    /**
     * The ad listeners below forward their results to these callbacks. gInterstitialAdErrorOccured
     * reports a failed interstitial load, while gInterstitialAdFaildToLoad is raised when an
     * already loaded interstitial fails to show.
     */
    public interface GoogleAdsSettingInterface {
        void gBannerAdErrorOccured( LoadAdError loadAdError);
        void gBannerAdIsReady(AdView adView);
        void gInterstitialAdAdIsReady(InterstitialAd interstitialAd);
        void gInterstitialAdDismissed();
        void gInterstitialAdFaildToLoad(AdError adError);
        void gInterstitialAdErrorOccured( LoadAdError loadAdError);
    }

    public GoogleAdsSetting(
                                AdView mAdView,
                                String bannerSize,
                                InterstitialAd mInterstitialAd,
                                String gIntersetialerId,
                                String gBottomId,
                                Activity activity, Context applicationContext,
                                GoogleAdsSettingInterface gAdsInterface
    ) {
        // The completion listener is empty and the loads below do not wait for it. gBottomId is
        // the banner unit id and gIntersetialerId the interstitial one.
        MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        this.gAdsInterface=gAdsInterface;
        this.bannerSize=bannerSize;
        this.mInterstitialAd=mInterstitialAd;
        this.activity=activity;
        this.applicationContext=applicationContext;
        this.mAdView=mAdView;
         // Both loads read activity, bannerSize, applicationContext and gAdsInterface, so they
         // must stay after the assignments above.
         loadBannerAd(gBottomId);
         loadInterstitialAd(gIntersetialerId);
    }

    /**
     * Converts the display width from pixels to density-independent pixels for an anchored
     * adaptive banner. For example, 1080 px at density 2.75 gives 392.7, which is truncated to
     * 392. The SDK then picks the height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Builds a new AdView on the activity and replaces whatever mAdView held, so the view passed
     * to the constructor is not the one loaded or shown. The size is set before loadAd because the
     * SDK needs it before a request.
     */
    void loadBannerAd(String gBannerPlacementId){
        cMethods.cmShowLog(TAG, "loadBannerAd size >");
        mAdView = new AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdUnitId(gBannerPlacementId);
        mAdView.setAdSize(returnBannerSize());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                cMethods.cmShowLog(TAG, "loadBannerAd onAdLoaded");
                // Code to be executed when an ad finishes loading.
                isBannerAdReady = true;
                // Nothing in this class adds the AdView to a layout, so this callback is where the
                // caller gets the view to attach. Until it is attached, setVisibility in
                // showGoogleAd shows nothing.
                gAdsInterface.gBannerAdIsReady(mAdView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                cMethods.cmShowLog(TAG, "loadBannerAd onAdFailedToLoad");
                // Code to be executed when an ad request fails.
                errorOccurredbannerAd=true;
                // isBannerAdReady stays false on failure, so showGoogleAd("bottom") returns false.
                // No retry is made here.
                gAdsInterface.gBannerAdErrorOccured( adError);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        mAdView.loadAd(adRequest);
    }

    /**
     * The unit id is remembered in googleUnitId, and the result arrives later in one of the two
     * callbacks below.
     */
    public void loadInterstitialAd(String googleInterstitialPlacementId) {
        cMethods.cmShowLog(TAG, "loadInterstitialAd");

        googleUnitId = googleInterstitialPlacementId;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, googleUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        cMethods.cmShowLog(TAG, "loadInterstitialAd  onAdLoaded");

                        isInterstitialAdReady =true;
                        gAdsInterface.gInterstitialAdAdIsReady(mInterstitialAd);

                        // Attached to each newly loaded ad, so every load gets its own dismiss and
                        // show-failure handling.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                gAdsInterface.gInterstitialAdDismissed();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                cMethods.cmShowLog(TAG, "onAdFailedToShowFullScreenContent > " + adError.getMessage());
                                // Called when fullscreen content failed to show: it is no longer ready.
                                mInterstitialAd = null;
                                isInterstitialAdReady = false;

                                String error =
                                        String.format(
                                                "domain: %s, code: %d, message: %s",
                                                adError.getDomain(), adError.getCode(), adError.getMessage());
                                cMethods.cmShowLog(TAG, "onAdFailedToShowFullScreenContent  > " + error);
                                errorOccurredInterstitialAdAd=true;
                                // Show failures are reported here, separately from load failures,
                                // which go through gInterstitialAdErrorOccured.
                                gAdsInterface.gInterstitialAdFaildToLoad(adError);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                cMethods.cmShowLog(TAG, "onAdShowedFullScreenContent");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        cMethods.cmShowLog(TAG, "onAdFailedToLoad > " + loadAdError.getMessage());
                        // isInterstitialAdReady is not touched here, so it keeps whatever value an
                        // earlier load left.
                        mInterstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                        cMethods.cmShowLog(TAG, "onAdFailedToLoad > " + error);
                        errorOccurredInterstitialAdAd=true;
                        gAdsInterface.gInterstitialAdErrorOccured(loadAdError);
                    }
                });
    }

    // "bottom" shows the banner, any other type shows the interstitial
    public boolean showGoogleAd(String type) {
        // type must be non-null because equalsIgnoreCase is called on it, and "BOTTOM" acts like
        // "bottom". The method returns false without showing anything when the chosen ad is not
        // ready. It returns true once the banner is made visible or the interstitial's show has
        // been started.
        if (type.equalsIgnoreCase("bottom")) {
            if (!isBannerAdReady) {
                return false;
            } else {
                mAdView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isInterstitialAdReady) {
                return false;
            } else {
                // show only starts the full-screen ad; dismissal and show failures arrive later
                // through the FullScreenContentCallback.
                mInterstitialAd.show(activity);
            }
        }

        return true;
    }

    /**
     * Maps the configured name, compared case-insensitively, to an SDK size. bannerSize must be
     * non-null, and any name not matched below falls through to the adaptive width.
     */
    AdSize returnBannerSize(){

        cMethods.cmShowLog(TAG, "loadBannerAd returnBannerSize api bannerSize  > "+bannerSize);

        if (bannerSize.equalsIgnoreCase("BANNER"))  //320X50
            return  AdSize.BANNER;
        else if (bannerSize.equalsIgnoreCase("LARGE_BANNER")) {    // 320x100
            return AdSize.LARGE_BANNER;
        } else if (bannerSize.equalsIgnoreCase("MEDIUM_RECTANGLE")) {       // 300X250
            return AdSize.MEDIUM_RECTANGLE;
        } else if (bannerSize.equalsIgnoreCase("FULL_BANNER")) {
            return AdSize.FULL_BANNER;
        } else if (bannerSize.equalsIgnoreCase("LEADERBOARD")) {    //     728x90
            return AdSize.LEADERBOARD;
        } else if (bannerSize.equalsIgnoreCase("full_width_90")) {
            // Takes the text before the first ";;" from returnScreenSize and keeps the digits
            // before any ".", so a leading part of "411.43" yields 411. A part without leading
            // digits makes parseInt throw NumberFormatException.
            String sWidth = cMethods.returnScreenSize(applicationContext).split(";;")[0];
            cMethods.cmShowLog(TAG," screen width size "+Integer.parseInt(sWidth.split("\\.")[0]));
            int widthPixelsInt = Integer.parseInt(sWidth.split("\\.")[0]);
            // Height is fixed at 90 while the width follows the screen figure parsed above.
            return new AdSize(widthPixelsInt, 90);  //   width  x 90
        } else {
            return getAdSize();//this is the default adaptive one
        }
    }
    public boolean isBannerAdReady(){
        return isBannerAdReady;
    }

    /**
     * Unlike showGoogleAd, this makes the banner visible without checking isBannerAdReady.
     */
    public void showGoogleBannerAd(AllApiPojo pojo) {

        mAdView.setVisibility(View.VISIBLE);
    }
    public void hideBannerAd() {
        mAdView.setVisibility(View.GONE);
    }
    public void resetBannerAds(){

    }
    public boolean isInterstitialAdReady(){
        return isInterstitialAdReady;
    }
    /**
     * Callers must check isInterstitialAdReady first, because mInterstitialAd stays null until a
     * load succeeds and is set null again after a load or show fails.
     */
    public void showInterstitialAd(){
        mInterstitialAd.show(activity);
    }
    public void resetInterstitialAd(){

    }

}
