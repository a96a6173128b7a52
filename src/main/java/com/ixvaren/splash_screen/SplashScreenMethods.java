/*
 * Runs the networked part of the splash: it decides whether to send the stored FCM token,
 * downloads the app settings, saves them, picks and loads a splash image and compares the app
 * version. callingFcmTokenStatusAndDownloadingColorsAndStrings is the entry point. Once
 * activityContext is non-null, it starts the settings download in each branch. When the token is
 * not yet saved on the server and no send is marked in progress, it also starts the token send
 * alongside that download. Three SharedPreferenceClass values steer this: the stored token, its
 * saved-on-server status and the in-progress mark. Results reach the activity through
 * SplashInterface as a scheduled page launch, the no-internet layout, or the update flag.
 */
package com.ixvaren.splash_screen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.TrafficStats;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvaren.R;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.services.NetworkChangeReceiver;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;
import com.ixvaren.utility.WebApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenMethods {
    /**
     * Used as the log tag and as the AndroidNetworking request tag for both requests.
     */
    String tag = getClass().getName();
    /**
     * Only newAppVersionAvailable uses this instance; the other methods take a cMethods parameter
     * that hides it.
     */
    CommonMthods cMethods = new CommonMthods();
    Context applicationContext;
    /**
     * The application context serves the toasts, the screen-size check, the package lookup and the
     * Glide loads.
     */
    SplashScreenMethods(Context applicationContext) {
        this.applicationContext = applicationContext;
    }


    /**
     * An empty local token, or a token already saved on the server, goes straight to the download.
     * Otherwise, if retrieveTokenAPiStatus() reports a send in progress, only the download runs;
     * if not, the mark is set and both the send and the download start. A null activityContext
     * does nothing, so nothing is scheduled.
     */
    void callingFcmTokenStatusAndDownloadingColorsAndStrings(View mainContainer, ImageView splashScreenImageV, ImageView defaultSplashScreenImageV, SplashInterface sInterface, CommonMthods cMethods, SharedPreferenceClass appCookies, int animationwaitTime, Context activityContext) {
        if (activityContext != null) {
            // Logs only whether a token exists, not the token itself.
            Log.d(tag, "callingFcmToeknStatusCheckingMethod fcm token > " + (appCookies.retrievFcmToken().length() > 0 ? "present" : "empty"));
            Log.d(tag, "callingFcmToeknStatusCheckingMethod fcm retrieveFcmTokenToServerStatus() > " + appCookies.retrieveFcmTokenToServerStatus());
            if (appCookies.retrievFcmToken().length() > 0) {
                boolean fcmStatus = appCookies.retrieveFcmTokenToServerStatus();
                if (fcmStatus) {
                    Log.i(tag, "fcm status is updated to server ");
                    downloadAllAPIAndVersionCode(mainContainer, splashScreenImageV, defaultSplashScreenImageV, sInterface, cMethods, appCookies, animationwaitTime, activityContext);
                } else {
                    if (!appCookies.retrieveTokenAPiStatus()) {
                        Log.i(tag, "fcm status is not updated to server run api again - \n and no other api is called for fcm");
                        // The in-progress mark is set before the request starts. Each outcome of
                        // sendFcmTokenToServer (offline, response or error) clears it again with
                        // updatingTokenAPiStatus(false).
                        appCookies.callingTokenAPiStatus();
                        Log.i(tag, "calling fcm api and updating callingFcmTokenAPiStatus value to true ");
                        sendFcmTokenToServer(mainContainer, splashScreenImageV, defaultSplashScreenImageV, sInterface, cMethods, appCookies, animationwaitTime, activityContext);
                        // The download does not wait for the token result; the two requests run
                        // concurrently, and only the download leads on to the next page.
                        downloadAllAPIAndVersionCode(mainContainer, splashScreenImageV, defaultSplashScreenImageV, sInterface, cMethods, appCookies, animationwaitTime, activityContext);
                    } else {
                        downloadAllAPIAndVersionCode(mainContainer, splashScreenImageV, defaultSplashScreenImageV, sInterface, cMethods, appCookies, animationwaitTime, activityContext);
                    }
                }
            } else {
                cMethods.cmShowLog(tag, "either fcm token is not generated yet or not saved yet");
                downloadAllAPIAndVersionCode(mainContainer, splashScreenImageV, defaultSplashScreenImageV, sInterface, cMethods, appCookies, animationwaitTime, activityContext);
            }
        }

    }

    /**
     * Posts the stored token with unique_id and type FCM; user_id and phone are sent as empty
     * strings.
     */
    void sendFcmTokenToServer(View mainContainer, ImageView splashScreenImageV, ImageView defaultSplashScreenImageV, SplashInterface sInterface, CommonMthods cMethods, SharedPreferenceClass appCookies, int animationwaitTime, Context activityContext) {
        Log.d(tag, "sendFcmTokenToServer");
        boolean isConnected = NetworkChangeReceiver.isConnected(activityContext.getApplicationContext());
        if (!isConnected) {
            Toast.makeText(applicationContext, applicationContext.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            // When offline here, the no-internet layout is shown. The download started next to
            // this call checks connectivity on its own and shows the layout too.
            sInterface.ssShowNoInternetLayout(cMethods.getInternet());
            // Nothing was sent: the next start sends the token again.
            appCookies.updatingTokenAPiStatus(false);
        } else {
            // Tags this thread's socket traffic with the thread id, truncated to int, so network
            // usage statistics can attribute it.
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
            String device_id = appCookies.retrievFcmToken();
            String unique_id = appCookies.retreiveUniqueId();
            String user_id = "";
            String type = "FCM";
            String device_name = "";
            String file_url = WebApi.SAVE_DEVICE;
            AndroidNetworking.post(file_url)
                    .addBodyParameter("device_id", device_id)
                    .addBodyParameter("unique_id", unique_id)
                    .addBodyParameter("user_id", user_id)
                    .addBodyParameter("type", type)
                    .addBodyParameter("phone", device_name)
                    .setTag(tag)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            cMethods.cmShowLog(tag, "response : " + response);
                            if (activityContext != null) {
                                responseHandling(response, appCookies, activityContext);
                            }
                        }

                        @Override
                        public void onError(ANError error) {
                            if (activityContext != null) {
                                // A failed request records the token as not saved and clears the
                                // in-progress mark, so the next start sends it again.
                                appCookies.updatStatusFcmToken(false);

                                appCookies.updatingTokenAPiStatus(false);
                                cMethods.cmShowLog(tag, "error on fcm api : " + error.getErrorBody());
                                cMethods.cmShowLog(tag, "error on fcm api : " + error.getErrorDetail());
                                // The settings download was already started next to
                                // sendFcmTokenToServer; it alone leads on to the next page.

                            }

                        }
                    });
        }
    }

    /**
     * Marks the token as saved only when the trimmed body equals saved, ignoring case: "Saved "
     * gives true, while "error" or an empty body gives false. The in-progress mark is cleared
     * either way.
     */
    private void responseHandling(String response, SharedPreferenceClass appCookies, Context activityContext) {
        if (activityContext != null) {
            appCookies.updatStatusFcmToken(response.trim().equalsIgnoreCase("saved"));
            appCookies.updatingTokenAPiStatus(false);
        }
    }

    /**
     * Posts unique_id to the settings endpoint. A response goes to allAPIresponseHandling; a
     * request error still schedules the next page after animationwaitTime seconds, so the splash
     * does not stay on screen.
     */
    void downloadAllAPIAndVersionCode(View mainContainer, ImageView splashScreenImageV, ImageView defaultSplashScreenImageV, SplashInterface sInterface, CommonMthods cMethods, SharedPreferenceClass appCookies, int animationwaitTime, Context activityContext) {
        Log.d(tag, "downloadAllAPIAndVersionCode");
        boolean isConnected = NetworkChangeReceiver.isConnected(activityContext.getApplicationContext());
        // When offline, no page launch is scheduled: the user stays on the no-internet layout
        // until its reload button recreates the activity.
        if (!isConnected) {
            Toast.makeText(applicationContext, applicationContext.getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
            sInterface.ssShowNoInternetLayout(cMethods.getInternet());
        } else {

            String file_url = WebApi.ALL_API_DATA;
            AndroidNetworking.post(file_url)
                    .addBodyParameter("unique_id", appCookies.retreiveUniqueId())
                    .setTag(tag)
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsString(new StringRequestListener() {
                        @Override
                        public void onResponse(String response) {
                            cMethods.cmShowLog(tag, " downloadAllAPIAndVersionCode response : " + response);

                            if (activityContext != null) {
                                allAPIresponseHandling(mainContainer, splashScreenImageV, defaultSplashScreenImageV, response, sInterface, cMethods, appCookies, activityContext);


                            }
                        }


                        @Override
                        public void onError(ANError error) {
                            if (activityContext != null) {
                                cMethods.cmShowLog(tag, "downloadAllAPIAndVersionCode error on fcm api : " + error.toString());
                                cMethods.cmShowLog(tag, "downloadAllAPIAndVersionCode error on fcm api : " + error.getErrorDetail());
                                sInterface.ssInGotoHomepage(animationwaitTime);

                            }
                        }

                    });
        }
    }

    /**
     * Expects a JSON array whose first element holds six sections, each read with getString and
     * parsed again as a JSON object. Any missing key or malformed section throws JSONException; in
     * that case nothing is saved and the next page is scheduled after 1 second.
     */
    private void allAPIresponseHandling(View mainContainer, ImageView splashScreenImageV, ImageView defaultSplashScreenImageV, String response, SplashInterface sInterface, CommonMthods cMethods, SharedPreferenceClass appCookies, Context activityContext) {
        if (activityContext != null) {
            try {
                AllApiPojo pojo = new AllApiPojo();
                // An empty array makes getJSONObject(0) throw, which takes the catch path.
                JSONArray jArray = new JSONArray(response);
                JSONObject jObject = jArray.getJSONObject(0);  // 0 is the index from where you want to pull data.
                Log.d(tag, "download  > " + jObject);
                String sSetting = jObject.getString("setting");
                String sSplash = jObject.getString("splash");
                String sHide = jObject.getString("things_to_hide");
                String social = jObject.getString("social");
                String adSetting = jObject.getString("mobile_ad_setting");
                String menuSetting = jObject.getString("menu_setting");
                // The setting section comes first: the splash section's version check reads
                // its app_version.
                if (sSetting != null) {
                    JSONObject jSettingObject = new JSONObject(sSetting);
                    pojo.setAppUniqueId(jSettingObject.getString("app_unique_id"));
                    pojo.setPushType(jSettingObject.getString("push_type"));
                    pojo.setLanguage(jSettingObject.getString("language"));
                    pojo.setUserAgentForBrowser(jSettingObject.getString("user_agent"));
                    pojo.setAppVersion(jSettingObject.getString("app_version"));
                    pojo.setOneSignalAppId(jSettingObject.getString("onesignal_secret_id"));
                }
                // splshScreenTimer becomes the server's timer value and is the delay, in seconds,
                // for the launch below; a timer of 4 opens the next page 4 seconds after parsing
                // ends.
                int splshScreenStatus, splshScreenTimer = 3;
                if (sSplash != null) {
                    JSONObject jSplashObject = new JSONObject(sSplash);
                    pojo.setImg330(jSplashObject.getString("img330"));
                    pojo.setImg480(jSplashObject.getString("img480"));
                    pojo.setImg720(jSplashObject.getString("img720"));
                    pojo.setImg960(jSplashObject.getString("img960"));
                    pojo.setImg1600(jSplashObject.getString("img1600"));
                    pojo.setImg1920(jSplashObject.getString("img1920"));
                    pojo.setBgColor(jSplashObject.getString("bg_color"));

                    String bgColor = jSplashObject.getString("bg_color");
                    splshScreenStatus = jSplashObject.getInt("status");
                    splshScreenTimer = jSplashObject.getInt("timer");
                    // The image and the version check run before the remaining sections are
                    // parsed. If a later section throws, the image is still shown and the update
                    // flag still set, while the catch schedules the 1-second launch.
                    updatingImage(mainContainer, splashScreenImageV, defaultSplashScreenImageV, bgColor, splshScreenStatus, splshScreenTimer, pojo, sInterface, cMethods, appCookies);


                }

                // things to hide
                if (sHide != null) {
                    JSONObject jHideObject = new JSONObject(sHide);
                    pojo.setIdCss(jHideObject.getString("id_css"));
                    pojo.setClassCss(jHideObject.getString("class_css"));
                }

                if (social != null) {
                    JSONObject jSocialObject = new JSONObject(social);
                    pojo.setFb(jSocialObject.getString("facebook"));
                    pojo.setInsta(jSocialObject.getString("instagram"));
                    pojo.setYoutube(jSocialObject.getString("youtube"));
                    pojo.setTwitter(jSocialObject.getString("twitter"));
                    pojo.setPinterest(jSocialObject.getString("pintrest"));
                    pojo.setLinkedin(jSocialObject.getString("linkedin"));
                    pojo.setMyspace(jSocialObject.getString("space"));
                    pojo.setKoo(jSocialObject.getString("koo"));
                }

                if (adSetting != null) {
                    JSONObject jAdSettingObject = new JSONObject(adSetting);
                    // optString and optInt give an empty string or 0 for a missing key, but getInt
                    // and getString throw. A missing facebook_placement_id is therefore tolerated,
                    // while a missing g_bottom_ad_status sends the whole parse to the catch path.
                    pojo.setActiveAdPlateform(jAdSettingObject.optString("active_ad"));

                    // FACEBOOK
                    pojo.setFacebookPlacementId(jAdSettingObject.optString("facebook_placement_id"));
                    pojo.setFIntersetailerAdStatus(jAdSettingObject.getInt("f_intersetailer_ad_status"));
                    pojo.setFBottomAdStatus(jAdSettingObject.optInt("f_bottom_ad_status"));
                    pojo.setFBottomAdSize(jAdSettingObject.optString("f_bottom_ad_size"));

                    // GOOGLE
                    pojo.setGoogleAdmobSecret(jAdSettingObject.optString("google_admob_secret"));
                    pojo.setGBottomAdStatus(jAdSettingObject.getInt("g_bottom_ad_status"));
                    pojo.setGBannerAdSize(jAdSettingObject.getString("g_bottom_ad_size"));
                    pojo.setGBottomId(jAdSettingObject.getString("google_bottom_ad_palcement_id"));
                    pojo.setGIntersetailerAdStatus(jAdSettingObject.getInt("g_intersetailer_ad_status"));

                    pojo.setGIntersetialerId(jAdSettingObject.getString("google_Intersetailer_ad_id"));
                    pojo.setBannerAdDelayTime(jAdSettingObject.getInt("banner_ad_delay_time"));


                }
                if (menuSetting != null) {
                    JSONObject jMenuSettingObject = new JSONObject(menuSetting);
                    pojo.setTopMenuStatus(jMenuSettingObject.getInt("top_menu_status"));
                    pojo.setLeftMenuStatus(jMenuSettingObject.getInt("left_slide_bar_status"));
                    pojo.setMenuName(jMenuSettingObject.getString("name"));
                    pojo.setMenuUrl(jMenuSettingObject.getString("url"));
                }
                // Settings are saved only when every section parsed; the launch then uses the
                // server timer.
                appCookies.saveSettingAPIData(pojo);
                sInterface.ssInGotoHomepage(splshScreenTimer);
            } catch (JSONException e) {
                Log.i(tag, "error occurred while retrieveng json Saving setting data to pojo to false");
                sInterface.ssInGotoHomepage(1);
            }
        }
    }

    /**
     * A status of 0 leaves the bundled image visible and skips the version check, so the update
     * flag stays at its default. Either branch returns 1, and the caller ignores the result.
     */
    int updatingImage(View mainContainer, ImageView splashScreenImageV, ImageView defaultSplashScreenImageV, String bgColor, int splshScreenStatus, int splshScreenTimer, AllApiPojo pojo, SplashInterface sInterface, CommonMthods cMethods, SharedPreferenceClass appCookies) {
        if (splshScreenStatus == 0) {
            return 1;
        } else {
            defaultSplashScreenImageV.setVisibility(View.GONE);
            String deviceWidth = cMethods.checkingScreenSize(applicationContext);
            Log.d(tag, "updatingImage deviceWidth > " + deviceWidth);
            String imageUrl;
            // checkingScreenSize returns a width bucket as text. 320 maps to img330, and any value
            // not listed, such as 1080, falls back to img1920.
            switch (deviceWidth) {
                case "320":
                    imageUrl = pojo.getImg330();
                    break;
                case "480":
                    imageUrl = pojo.getImg480();
                    break;
                case "720":
                    imageUrl = pojo.getImg720();
                    break;
                case "960":
                    imageUrl = pojo.getImg960();
                    break;
                case "1600":
                    imageUrl = pojo.getImg1600();
                    break;
                case "1920":
                    imageUrl = pojo.getImg1920();
                    break;
                default:
                    imageUrl = pojo.getImg1920();
                    break;
            }
            // A value such as #1A2B3C becomes the container background.
            try {
                mainContainer.setBackgroundColor(Color.parseColor(bgColor));
            } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                // An empty or unparsable bg_color keeps the default background.
            }
            newAppVersionAvailable(pojo.getAppVersion(), sInterface, appCookies);
            // The server sends image paths relative to IMAGE_LOCATION; the full URL is the two
            // joined.
            imageUrl = WebApi.IMAGE_LOCATION + imageUrl;
            // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
            splashScreenImageV.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(applicationContext)
                    .load(imageUrl)
                    .into(splashScreenImageV);

            return 1;
        }
    }

    /**
     * Compares the installed versionName with the trimmed server version, ignoring case. 1.2.0
     * against " 1.2.0 " gives 0 and the main page; 1.2.0 against 1.3.0 gives 1 and the update
     * page. Any mismatch counts, including an older server version. The result is stored as "0" or
     * "1" and passed to the activity. A null on either side changes nothing, and any exception is
     * only logged.
     */
    void newAppVersionAvailable(String gotVersionFromApi, SplashInterface sInterface, SharedPreferenceClass appCookies) {
        try {
            PackageInfo pInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            String currentVersionName = pInfo.versionName;
            if (currentVersionName != null && gotVersionFromApi != null) {
                if (currentVersionName.equalsIgnoreCase(gotVersionFromApi.trim())) {
                    appCookies.newVersionUpdateIsAvaliable("0");
                    sInterface.ssUpdatedVersionAvailable(0);
                } else {
                    sInterface.ssUpdatedVersionAvailable(1);
                    appCookies.newVersionUpdateIsAvaliable("1");
                }
            }
        } catch (Exception e) {
            cMethods.cmShowLog("tag", cMethods.getCatchErrorLogText());
        }
    }

    void setGlideOptions(ImageView splashScreenImageV) {
        RequestOptions  requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.skipMemoryCache(true);
        requestOptions.dontTransform();
    }
}
