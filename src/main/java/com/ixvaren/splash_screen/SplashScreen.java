/*
 * Shows a splash image and, after a delay, replaces itself with the main page or, when a newer app
 * version was reported, with the update page. With imageType as set to 2, it loads the bundled
 * logo, starts a zoom-in animation and schedules the launch after animationwaitTime seconds. With
 * 1, it registers a connectivity receiver and, when online, hands the download to
 * SplashScreenMethods, which calls back through the SplashInterface overrides here. The update
 * flag is shared between ssUpdatedVersionAvailable and the scheduled launch task. onDestroy
 * cancels the pending launch and unregisters the receiver.
 */
package com.ixvaren.splash_screen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvaren.BaseActivity;
import com.ixvaren.MainActivity;
import com.ixvaren.MainActivityMethod;
import com.ixvaren.R;
import com.ixvaren.app_update.UpdationAppPage;
import com.ixvaren.services.NetworkChangeReceiver;
import com.ixvaren.utility.CommonMthods;
import com.ixvaren.utility.SharedPreferenceClass;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SplashScreen extends BaseActivity implements SplashInterface {
    Context context;
    SplashInterface ssInterface;
    CommonMthods cMethods;
    SharedPreferenceClass appCookies;
    MainActivityMethod mMethod;
    SplashScreenMethods sMethods;
    Context activityContext;
    ImageView splashScreenImageV, defaultSplashScreenImageV;
    ArrayList<String> sendHomePage = new ArrayList<>();
    String activityTag = "SPLASH SCREEN";
    String sImage, intenttag = "ssIntenttag";
    /**
     * imageType picks the branch in imageTypeOnSplashScreen. animationwaitTime is in seconds and
     * is also the delay SplashScreenMethods uses when the settings request fails.
     */
    int imageType = 2, animationwaitTime = 5;
    String deviceWidth = "";
    Handler handlerForNextPage;
    RequestOptions requestOptions;
    /**
     * 0 launches MainActivity and any other value launches UpdationAppPage; it is written by
     * ssUpdatedVersionAvailable and read by the scheduled launch task on its background thread.
     */
    int updatedVersionAvaiable = 0;
    FrameLayout mainContainer;
    View internetView;
    TextView internetTextView;
    Button reload;
    ImageView noInternetImg;
    NetworkChangeReceiver networkChangeReceiver;
    /**
     * Holds only the most recently scheduled launch, because each ssInGotoHomepage call overwrites
     * it; onDestroy cancels that one.
     */
    ScheduledFuture<?> nextPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        splashScreenImageV = findViewById(R.id.splash_screen_image);
        defaultSplashScreenImageV = findViewById(R.id.splash_screen_default_image);
        context = this;
        mainContainer = findViewById(R.id.main_container);
        cMethods = new CommonMthods();
        // SplashScreenMethods receives this reference and reports back through it, so its
        // callbacks land in the overrides below.
        ssInterface = this;
        appCookies = new SharedPreferenceClass(getApplicationContext());
        internetView = findViewById(R.id.no_internetlayout);
        internetTextView = internetView.findViewById(R.id.no_intrnt_cnnctn_txtv);
        noInternetImg = internetView.findViewById(R.id.internetView_img);
        reload = internetView.findViewById(R.id.reload);
        // recreate() rebuilds the activity: onDestroy unregisters the receiver and cancels any
        // waiting launch, then onCreate runs the whole start sequence again.
        reload.setOnClickListener(v -> recreate());
        splashScreenImageV.setAdjustViewBounds(true);
        initilization();
    }

    void initilization() {
        activityContext = this;
        mMethod = new MainActivityMethod(cMethods, appCookies);
        sMethods = new SplashScreenMethods(getApplicationContext());
        sMethods.setGlideOptions(splashScreenImageV);
        // Stores the id that both server requests in SplashScreenMethods send as unique_id; it
        // must be saved before those requests read it.
        appCookies.saveUniqueId("_YOUR_ADMIN_PANEL_UUNIQUE_ID_MUST_REPLACE_");
        // Keeps only the text before the first ';' of the resolution string.
        deviceWidth = mMethod.getScreenResolution(getWindowManager(), splashScreenImageV.getContext()).split(";")[0];
        imageTypeOnSplashScreen(imageType);
    }

    // 1 loads the splash settings from the server, any other value shows the bundled app logo
    void imageTypeOnSplashScreen(int number) {
        if (number == 1) {
            registerInternetBroadCastListner();

        } else {
            Glide.with(getApplicationContext())
                    .load(R.drawable.app_logo)
                    .into(defaultSplashScreenImageV);
            // The launch is scheduled first, and the animation then runs on the main thread while
            // the delay counts down, so the animation length does not add to the wait.
            ssInGotoHomepage(animationwaitTime);
            startingAnimation();
        }
    }

    void startingAnimation() {
        Animation zoomInAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        zoomInAnim.reset();
        defaultSplashScreenImageV.startAnimation(zoomInAnim);
    }

    void registerInternetBroadCastListner() {
        // The listener only shows a toast when connectivity drops; it does not restart the
        // download when the connection comes back.
        networkChangeReceiver = new NetworkChangeReceiver((isConnected) -> {
            if (!isConnected) {
                cMethods.showToast(activityTag, "onNetworkConnectionChanged", getString(R.string.no_internet_message), getApplicationContext());

            }
        });
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Connectivity is checked once here. When offline, the no-internet layout is shown with
        // getInternet() as the caller, which selects the no-internet message in
        // ssShowNoInternetLayout.
        boolean isConnected = NetworkChangeReceiver.isConnected(getApplicationContext());
        if (isConnected) {
            cMethods.cmShowLog(activityTag, "sendingPushDeviceIdApi");
            sMethods.callingFcmTokenStatusAndDownloadingColorsAndStrings(mainContainer, splashScreenImageV, defaultSplashScreenImageV, ssInterface, cMethods, appCookies, animationwaitTime, context);
        } else {
            ssShowNoInternetLayout(cMethods.getInternet());
        }

    }

    @Override
    public void ssShowNoInternetLayout(String calledFrom) {
        if (context != null) {
            cMethods.cmShowLog(activityTag, "ssShowNoInternetLayout");
            // A calledFrom equal to getInternet(), ignoring case, gives the no-internet text; any
            // other caller gets the unexpected-error text.
            String message = calledFrom.equalsIgnoreCase(cMethods.getInternet()) ? getString(R.string.no_internet_message) : getString(R.string.unexpected_error_occurred_please_check_with_website);
            cMethods.showNoInternetErrorLayout(mainContainer, internetView, internetTextView, noInternetImg, message, cMethods.getInternet(), getApplicationContext());
        }
    }

    @Override
    public void ssInGotoHomepage(int time) {
        if (context != null) {
            // Each call starts its own executor, so every call schedules a separate launch. The
            // task runs on that background thread after the given number of seconds. It reads
            // updatedVersionAvaiable only at that point, so a version result that arrives during
            // the wait still picks the update page. The thread ends after the task; onDestroy
            // cancels a launch that is still waiting.
            ScheduledExecutorService backgroundExecutor = Executors.newSingleThreadScheduledExecutor();
            nextPage = backgroundExecutor.schedule(() -> {
                cMethods.cmShowLog(activityTag, "ssInGotoHomepage");
                Intent i;
                if (updatedVersionAvaiable == 0) {
                    i = new Intent(this, MainActivity.class);

                } else {
                    i = new Intent(this, UpdationAppPage.class);

                }
                // Nothing in this class adds to sendHomePage, so the next page receives an empty
                // list under the ssIntenttag key.
                i.putStringArrayListExtra(intenttag, sendHomePage);
                // finish() followed by overridePendingTransition(0, 0) closes the splash without a
                // transition animation before the next page starts.
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
            }, time, TimeUnit.SECONDS);
            backgroundExecutor.shutdown();

        }
    }

    @Override
    public void ssUpdatedVersionAvailable(int version) {
        updatedVersionAvaiable = version;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sMethods.setGlideOptions(splashScreenImageV);

    }

    @Override
    protected void onDestroy() {
        handlerForNextPage = null;
        if (nextPage != null) {
            // cancel(false) does not interrupt a launch that has already started running, so that
            // launch may still finish this activity and open the next page.
            nextPage.cancel(false);
        }
        // The receiver exists only when the server-loading branch ran, so this guard skips
        // unregistering on the logo branch.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        super.onDestroy();
    }


}
