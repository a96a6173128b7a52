/*
 * Wires the Google and Facebook ad loaders to the app screen and decides when each loaded ad is
 * shown. googleAdsSetUp and facebookAdSetup each build a settings object with a callback. When a
 * loader reports a ready banner or interstitial, the callback routes it through
 * showGoogleBannerOrFullScreen or showFacebookBannerOrFullScreen. Banners are posted on
 * googleAdViewRl after the configured delay, and interstitials are posted on the same view at
 * once. googleAdsSetUp must run first, because only it stores hVEActivity and googleAdViewRl,
 * which the routing and posting methods read.
 */
package com.ixvaren.ads_setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ixvaren.MainActivity;
import com.ixvaren.MainActivityMethod;
import com.ixvaren.R;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.VideoEnabledWebView;

public class AdsHelperUtility {

    /**
     * Runtime class name, used as the log tag by every callback in this class.
     */
    String tag = getClass().getName();
    /**
     * Used by the show methods; the setup callbacks log through the CommonMthods passed in
     * instead.
     */
    CommonMthods cMethods = new CommonMthods();

    /**
     * Holds the most recently posted banner runnable; each banner show call overwrites it.
     */
    Runnable animateRunnable;

    public GoogleAdsSetting googleAdsSetting;
    public FacebookAdsSetting facebookAdsSetting;
    InterstitialAd googleInterstitialAd;
    RelativeLayout googleAdViewRl;
    MainActivity hVEActivity;


    /**
     * Stores the activity and the banner container before the null checks, so both are set even
     * when the pojo or its AdMob secret is missing and no loader is built.
     */
    public void googleAdsSetUp(Context applicationContext, AllApiPojo pojo, CommonMthods cMethods, AdView googleAdView, RelativeLayout googleAdViewRl, MainActivity hVEActivity) {
        this.hVEActivity = hVEActivity;
        this.googleAdViewRl = googleAdViewRl;
        if (pojo == null) {
            return;
        }
        if (pojo.getGoogleAdmobSecret() == null) {
            return;
        }
        // The banner size, the interstitial id and the bottom id all come from the pojo; load
        // results come back through the callback below.
        googleAdsSetting = new GoogleAdsSetting(googleAdView, pojo.getGBannerAdSize(), googleInterstitialAd, pojo.getGIntersetialerId(), pojo.getGBottomId(), hVEActivity, applicationContext, new GoogleAdsSetting.GoogleAdsSettingInterface() {
            @Override
            public void gBannerAdErrorOccured(LoadAdError adError) {
                cMethods.cmShowLog(tag, "gBannerAdErrorOccured");
            }

            @Override
            public void gInterstitialAdErrorOccured(LoadAdError loadAdError) {
                cMethods.cmShowLog(tag, "gInterstitialAdErrorOccured");
            }

            @Override
            public void gInterstitialAdFaildToLoad(AdError adError) {
                cMethods.cmShowLog(tag, "gInterstitialAdFaildToLoad");
            }

            @Override
            public void gInterstitialAdDismissed() {
                cMethods.cmShowLog(tag, "gInterstitialAdDismissed");

            }


            @Override
            public void gBannerAdIsReady(AdView googleAdView) {
                cMethods.cmShowLog(tag, "gBannerAdIsReady");
                // The banner is attached but GONE, so nothing shows until the bottom status check
                // below leads to a delayed show.
                googleAdViewRl.addView(googleAdView);
                googleAdView.setVisibility(View.GONE);
                if (pojo == null) {
                    return;
                }
                if (pojo.getGoogleAdmobSecret() == null) {
                    return;
                }
                if (pojo.getGBottomAdStatus() == 1) {
                    showGoogleBannerOrFullScreen(applicationContext.getString(R.string.bottom), pojo);
                }

            }

            @Override
            public void gInterstitialAdAdIsReady(InterstitialAd mInterstitialAd) {
                cMethods.cmShowLog(tag, "gInterstitialAdAdIsReady");
                if (pojo == null) {
                    return;
                }
                if (pojo.getGoogleAdmobSecret() == null) {
                    return;
                }
                // A status of 1 enables the interstitial; any other value leaves the loaded ad
                // unshown.
                if (pojo.getGIntersetailerAdStatus() == 1)
                    showGoogleBannerOrFullScreen(applicationContext.getString(R.string.full_page), pojo);
            }
        });
    }

    public void facebookAdSetup(Context applicationContext, AllApiPojo pojo, CommonMthods cMethods, MainActivityMethod mMethods, VideoEnabledWebView webView, LinearLayout linearLayout, com.facebook.ads.AdView adView, com.facebook.ads.InterstitialAd interstitialAd, FacebookAdsSetting facebookAdsSetting) {
        if (pojo == null) {
            return;
        }
        if (pojo.getFacebookPlacementId() == null) {
            return;
        }
        this.facebookAdsSetting = new FacebookAdsSetting(interstitialAd, adView, webView, linearLayout, pojo, applicationContext, new FacebookAdsSetting.FacebookAdsSettingInterface() {

            @Override
            public void bannerAdErrorOccured(Ad ad, com.facebook.ads.AdError adError) {
                cMethods.cmShowLog(tag, "bannerAdErrorOccured");
                // The web page receives the code and the message joined by ";;", e.g. code 7 with
                // message "x" gives "7;;x"; the first argument is left empty.
                mMethods.callBackFunction("", adError.getErrorCode() + ";;" + adError.getErrorMessage(), webView);
            }

            @Override
            public void interstitialAdErrorOccured(Ad ad, com.facebook.ads.AdError adError) {
                cMethods.cmShowLog(tag, "interstitialAdErrorOccured");
                mMethods.callBackFunction("", adError.getErrorCode() + ";;" + adError.getErrorMessage(), webView);
            }

            @Override
            public void interstitialAdDismissed(Ad ad) {
                cMethods.cmShowLog(tag, "interstitialAdDismissed");
                // On dismissal the page receives the placement id of the closed ad instead of an
                // error string.
                mMethods.callBackFunction("", ad.getPlacementId(), webView);
            }

            @Override
            public void bannerAdIsReady() {
                cMethods.cmShowLog(tag, "bannerAdIsReady");
                // showFacebookBannerAdShow adds the banner that FacebookAdsSetting made.
                showFacebookBannerOrFullScreen(applicationContext.getString(R.string.bottom), pojo);

            }

            @Override
            public void interstitialAdAdIsReady(com.facebook.ads.InterstitialAd interstitialAd) {
                cMethods.cmShowLog(tag, "interstitialAdAdIsReady");
                // No status flag is checked here, because FacebookAdsSetting only loads an
                // interstitial when its status is 1.
                showFacebookBannerOrFullScreen(applicationContext.getString(R.string.full_page), pojo);

            }
        });

    }


    public void showFacebookBannerOrFullScreen(String type, AllApiPojo pojo) {
        // Any type that does not match the bottom string, ignoring case, is treated as full page;
        // nothing happens if the chosen ad is not ready yet.
        if (type.equalsIgnoreCase(hVEActivity.getString(R.string.bottom))) {
            if (isFacebookBannerAdReady()) {
                showFacebookBannerAdShow(pojo);
            }
        } else {
            if (isFacebookInterstitialAdReady()) {
                showFacebookInterstitialAdShow();
            }
        }

    }

    public void showGoogleBannerOrFullScreen(String type, AllApiPojo pojo) {
        // Same routing as the Facebook version, but against the Google loader's ready flags.
        if (type.equalsIgnoreCase(hVEActivity.getString(R.string.bottom))) {
            if (isGoogleBannerAdReady()) {
                showGoogleBannerAdShow(pojo);
            }
        } else {
            if (isGoogleInterstitialAdReady()) {
                showGoogleInterstitialAdShow();
            }
        }

    }


    interface FaceBookAndGoogleBannerAdsReady {
        void facebookBannerAdReady(FacebookAdsSetting facebookAdsSetting);

        void googleBannerAdReady();
    }


    boolean isGoogleBannerAdReady() {
        // Reads the ready flag that the Google loader keeps; googleAdsSetting is only built when
        // the pojo has an AdMob secret.
        return googleAdsSetting.isBannerAdReady();
    }

    boolean isFacebookBannerAdReady() {
        return facebookAdsSetting.isBannerAdReady();
    }

    boolean isGoogleInterstitialAdReady() {
        return googleAdsSetting.isInterstitialAdReady();
    }

    boolean isFacebookInterstitialAdReady() {
        return facebookAdsSetting.isInterstitialAdReady();
    }


    void showFacebookBannerAdShow(AllApiPojo pojo) {
        // Appends three zeros to turn the delay in seconds into milliseconds: 5 gives "5000", i.e.
        // 5000 ms, and 0 gives 0. Values above 2147483 exceed the int range, and Integer.valueOf
        // throws NumberFormatException.
        int second = Integer.valueOf(Integer.toString(pojo.getBannerAdDelayTime()) + "000");
        cMethods.cmShowLog(tag, "showFacebookBannerAdShow second > " + second);
        // The field holds the latest banner runnable; each one removes only itself when it runs.
        animateRunnable = new Runnable() {
            @Override
            public void run() {
                facebookAdsSetting.showBannerAd();
                removeDelayCallBackOfView(this);
            }
        };
        // Posted on googleAdViewRl, the only view this class stores, even for the Facebook banner.
        googleAdViewRl.postDelayed(animateRunnable, second);
    }


    void showGoogleBannerAdShow(AllApiPojo pojo) {
        int second = Integer.valueOf(Integer.toString(pojo.getBannerAdDelayTime()) + "000");
        cMethods.cmShowLog(tag, "showGoogleBannerAdShow second > " + second);
        animateRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread from the container's queue; the pojo captured here is
                // passed to the Google loader at show time.
                googleAdsSetting.showGoogleBannerAd(pojo);
                removeDelayCallBackOfView(this);
            }
        };
        googleAdViewRl.postDelayed(animateRunnable, second);
    }


    void removeDelayCallBackOfView(Runnable animateRunnable) {
        googleAdViewRl.removeCallbacks(animateRunnable);
    }


    void showFacebookInterstitialAdShow() {
        // View.post runs the show on the UI thread at the next turn of the looper, with no delay,
        // unlike the banners.
        googleAdViewRl.post(new Runnable() {
            @Override
            public void run() {
                facebookAdsSetting.showInterstitialAd();
            }
        });
    }

    void showGoogleInterstitialAdShow() {
        googleAdViewRl.post(new Runnable() {
            @Override
            public void run() {

                googleAdsSetting.showInterstitialAd();
            }
        });
    }

    void resetGoogleBannerAds() {
        googleAdsSetting.resetBannerAds();
    }

    void resetFacebookBannerAds() {
        facebookAdsSetting.resetBannerAds();
    }

    void resetGoogleInterstitialAd() {
        googleAdsSetting.resetInterstitialAd();
    }

    void resetFacebooInterstitialAd() {
        facebookAdsSetting.resetInterstitialAd();
    }


    // Only the platform that was set up has a banner to hide.
    public void hideGoogleBannerAd() {
        if (googleAdsSetting != null) googleAdsSetting.hideBannerAd();
    }

    public void hideFacebookBannerAd() {
        if (facebookAdsSetting != null) facebookAdsSetting.hideBannerAd();
    }


}
