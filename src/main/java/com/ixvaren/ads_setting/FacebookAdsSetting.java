/*
 * Loads Facebook Audience Network banner and interstitial ads for a placement id from the pojo and
 * reports each outcome to a FacebookAdsSettingInterface. The constructor copies the pojo values
 * and calls setUpFacebookAudienceAds, which starts a banner load when the bottom status is 1 and
 * an interstitial load when the interstitial status is 1. Each SDK listener sets a ready or error
 * flag first and then calls the matching interface method. Callers read the flags through
 * isBannerAdReady and isInterstitialAdReady before calling showBannerAd, hideBannerAd or
 * showInterstitialAd. resetAds clears all four flags without touching the loaded ads.
 */
package com.ixvaren.ads_setting;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.VideoEnabledWebView;

public class FacebookAdsSetting {

    String tag = getClass().getName();
    CommonMthods cMethods = new CommonMthods();

    InterstitialAd interstitialAd;

    /**
     * The last failing interstitial Ad, kept with its error and errorOccurredInterstitialAdAd by
     * onError; resetAds clears only the flag.
     */
    Ad interstitialAdErorAd;
    AdView facebookAdView;
    WebView webView;
    Context applicationContext;
    LinearLayout bottomAdsLl;
    FacebookAdsSettingInterface fbAdSettingInterface;
    AdListener faceBookAdListener;


    String bannerAdSize;


    AllApiPojo pojo;
    /**
     * The default of 20000 is replaced in the constructor by the pojo's banner delay, which
     * showAdWithDelay uses directly as milliseconds.
     */
    int adDelaytimer = 20000;
    String facebookAdsPlacementId = "";
    /**
     * Set by enableAdType: "bottom" in any letter case selects the banner, and anything else
     * selects the interstitial.
     */
    String typeOfAdToEnable = "bottom";
    /**
     * Set true only in the matching onAdLoaded listener and set back to false only by resetAds.
     */
    boolean isBannerAdReady = false;
    boolean isInterstitialAdReady = false;

    AdError interstitialAdError;
    Ad bannerAdErrorAd;
    AdError bannerAdError;
    boolean errorOccurredbannerAd = false;

    /*Interstititial Add Err*/
    boolean errorOccurredInterstitialAdAd = false;

    public FacebookAdsSetting(String facebookPlacementId, InterstitialAd interstitialAd, AdView facebookAdView, VideoEnabledWebView webView, LinearLayout linearLayout, int adDelaytimer, String bannerAdSize, Context applicationContext, FacebookAdsSettingInterface fbAdSettingInterface) {

    }

    /**
     * Every field is assigned before setUpFacebookAudienceAds, since the loaders it starts read
     * bannerAdSize, webView, adDelaytimer and the callback; pojo must be non-null because its
     * placement id is read at once.
     */
    public FacebookAdsSetting(InterstitialAd interstitialAd, AdView facebookAdView, WebView webView, LinearLayout linearLayout, AllApiPojo pojo, Context applicationContext, FacebookAdsSettingInterface fbAdSettingInterface) {
        this.facebookAdsPlacementId = pojo.getFacebookPlacementId();
        this.interstitialAd = interstitialAd;
        this.facebookAdView = facebookAdView;
        this.webView = webView;
        this.applicationContext = applicationContext;
        this.bottomAdsLl = linearLayout;
        this.bannerAdSize = pojo.getFBottomAdSize();
        this.fbAdSettingInterface = fbAdSettingInterface;
        this.adDelaytimer = pojo.getBannerAdDelayTime();
        this.pojo = pojo;

        setUpFacebookAudienceAds();
    }

    /**
     * Changes only the delay used by later showAdWithDelay calls; a runnable already posted keeps
     * the delay it was given.
     */
    void updateAdDelayTimer(int timer) {
        this.adDelaytimer = timer;
    }

    void setUpFacebookAudienceAds() {
        cMethods.cmShowLog(tag, "setUpFacebookAudienceAds ");
        // Registers two device hashes with AdSettings so that the SDK serves test ads to those
        // devices.
        AdSettings.addTestDevice("TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("TEST_DEVICE_HASH_2");
        // The banner and the interstitial both load the configured placement id.
        if (pojo.getFacebookPlacementId() != null) {
            // A status of 1 turns each ad type on; any other value skips that load entirely, so
            // its ready flag stays false.
            if (pojo.getFBottomAdStatus() == 1) {
                showBannerFaceBookAd();
            }
            if (pojo.getFIntersetailerAdStatus() == 1) {
                createFBFullPageAd();
            }
        }
    }


    void createFBFullPageAd() {
        // A new InterstitialAd replaces the one given to the constructor; the ready callback and
        // later show calls use this new instance.
        interstitialAd = new InterstitialAd(applicationContext, facebookAdsPlacementId);

// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
                // Passes the dismissed Ad on; the helper uses it to send the placement id to the
                // web page.
                fbAdSettingInterface.interstitialAdDismissed(ad);
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // The error flag and objects are stored before the callback, so the receiver can
                // inspect them; the ready flag is not touched.
                errorOccurredInterstitialAdAd = true;
                interstitialAdErorAd = ad;
                interstitialAdError = adError;
                fbAdSettingInterface.interstitialAdErrorOccured(ad, adError);

            }

            // The ready flag is set before the callback, so the helper's
            // isFacebookInterstitialAdReady check inside that callback sees true and shows the ad
            // at once.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                isInterstitialAdReady = true;
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                fbAdSettingInterface.interstitialAdAdIsReady(interstitialAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // The listener travels in the load config, so it has to be built before this call.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());


        // After the delay, checks whether the loaded interstitial has been invalidated
        showAdWithDelay();

    }

    private void showAdWithDelay() {
        // The raw pojo value is taken as milliseconds here, so 20000 waits 20 seconds on the web
        // view's queue.
        webView.postDelayed(() -> {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
            }
        }, adDelaytimer);
    }


    /*Banner Ads Launch*/
    void showBannerFaceBookAd() {
        cMethods.cmShowLog(tag, "showBannerFaceBookAd");
        facebookAdsPlacementId = pojo.getFacebookPlacementId();
        AdSize adSize;
        // Size names match ignoring case: "banner_50" gives the 50-high banner, "BANNER_90" the
        // 90-high banner, and any other value the 250-high rectangle.
        if (bannerAdSize.equalsIgnoreCase("BANNER_50")) {
            adSize = AdSize.BANNER_HEIGHT_50;
        } else if (bannerAdSize.equalsIgnoreCase("BANNER_90")) {
            adSize = AdSize.BANNER_HEIGHT_90;
        } else {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        }
        try {
            // A new AdView replaces the one from the constructor; showBannerAd and enableAdType
            // attach this new view.
            facebookAdView = new AdView(applicationContext, facebookAdsPlacementId, adSize);
            faceBookAdListener = new AdListener() {
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback
                    cMethods.showToast(tag, "showBannerFaceBookAd", "Error: " + adError.getErrorMessage(), applicationContext);
                    cMethods.cmShowLog(tag, "showBannerFaceBookAd  Error: " + adError.getErrorMessage());
                    cMethods.cmShowLog(tag, "showBannerFaceBookAd  Error code: " + adError.getErrorCode());
                    // The error state is stored before the callback and stays set until resetAds.
                    errorOccurredbannerAd = true;
                    bannerAdErrorAd = ad;
                    bannerAdError = adError;
                    fbAdSettingInterface.bannerAdErrorOccured(ad, adError);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback; the flag is set first, so the receiver can show it.
                    isBannerAdReady = true;
                    fbAdSettingInterface.bannerAdIsReady();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

// Request an ad
            facebookAdView.loadAd(
                    facebookAdView.buildLoadAdConfig()
                            .withAdListener(faceBookAdListener)
                            .build());

        } catch (Exception e) {
            // Failures while creating or loading the view are only logged, so no error callback
            // reaches the helper for them.
            cMethods.cmShowLog("tag", cMethods.getCatchErrorLogText());
        }

    }

    /**
     * Returns false and shows nothing when the chosen ad has not loaded; true means the banner was
     * added or the interstitial was shown.
     */
    public boolean enableAdType(String typeOfAdToEnable) {
        this.typeOfAdToEnable = typeOfAdToEnable;
        if (this.typeOfAdToEnable.equalsIgnoreCase("bottom")) {
            if (!isBannerAdReady) {
                return false;
            }
            bottomAdsLl.addView(facebookAdView);
        } else {
            if (!isInterstitialAdReady) {
                return false;
            }
            interstitialAd.show();
        }
        return true;
    }

    /**
     * With the ready flags false, the helper's show checks skip until onAdLoaded fires again; the
     * stored error objects and the ad views are kept.
     */
    public void resetAds() {
        isBannerAdReady = false;
        isInterstitialAdReady = false;
        errorOccurredbannerAd = false;
        errorOccurredInterstitialAdAd = false;
    }

    public boolean isBannerAdReady() {
        return isBannerAdReady;
    }


    /**
     * Adds the view the first time; later calls show the view that is already attached.
     */
    public void showBannerAd() {
        if (facebookAdView.getParent() == null) bottomAdsLl.addView(facebookAdView);
        bottomAdsLl.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container only; the ad view stays attached, and showBannerAd shows it again.
     */
    public void hideBannerAd() {
        bottomAdsLl.setVisibility(View.GONE);
    }

    public void resetBannerAds() {

    }

    public boolean isInterstitialAdReady() {
        return isInterstitialAdReady;
    }

    public void showInterstitialAd() {
        // Shows without checking the ready flag; callers check isInterstitialAdReady first, as the
        // helper does.
        interstitialAd.show();
    }

    public void resetInterstitialAd() {

    }


    public interface FacebookAdsSettingInterface {
        void bannerAdErrorOccured(Ad ad, com.facebook.ads.AdError adError);

        void interstitialAdErrorOccured(Ad ad, com.facebook.ads.AdError adError);

        void interstitialAdDismissed(Ad ad);

        void bannerAdIsReady();

        void interstitialAdAdIsReady(InterstitialAd ad);


    }


}
