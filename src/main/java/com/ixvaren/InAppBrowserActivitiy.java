/*
 * Opens a single web address in a Custom Tab. onCreate takes the url extra, adds an http scheme
 * when none is given, and looks for an installed Custom Tabs provider. If none is found, it hands
 * the address to any app that can view it and finishes. customTabsConfiguration then sets the
 * tab's colour, menu entry, animations and logo button, and binds to the provider; the tab
 * launches only once that service connects. onDestroy unbinds only when the bind succeeded.
 */
package com.ixvaren;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvaren.utility.CommonMthods;

import java.util.ArrayList;
import java.util.List;

public class InAppBrowserActivitiy extends AppCompatActivity {

    String tag = this.getClass().getName();
    ImageView imageView;
    WebView webView;
    CustomTabsClient customTabsClient = null;
    /**
     * Default provider, replaced by the first Custom Tabs package that is found.
     */
    String customTabPackageName = "com.android.chrome";
    String url = "";
    /**
     * One-slot holder, filled when the service connects and then attached to the intent builder.
     */
    CustomTabsSession[] session;
    CustomTabsServiceConnection customTabsServiceConnection;
    /**
     * True only if bindCustomTabsService accepted the bind; onDestroy relies on it.
     */
    boolean customTabsBound;
    CommonMthods cMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_browser_activitiy);

        imageView = findViewById(R.id.img);
        webView = findViewById(R.id.webView);

        cMethods = new CommonMthods();

        String intentUrl = null;
        if (getIntent().getExtras() != null) {
            intentUrl = getIntent().getExtras().getString("url");

        }
        url = intentUrl != null ? intentUrl : url;
        // Both the Custom Tab and the fallback open only web addresses.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        //handling here if device doesnt support In App Browser
        boolean deviceSupport = checkingEitherDeviceSupportInAppBrowser();

        if (!deviceSupport) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // EXTRA_REFERRER tells the receiving app, through an android-app URI, which package
            // sent the address.
            intent.putExtra(Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + getPackageName()));
            try {
                startActivity(intent);
                // finish runs only if an app accepted the intent; on ActivityNotFoundException the
                // activity stays open and only logs.
                finish();
            } catch (ActivityNotFoundException e) {
                cMethods.cmShowLog("tag", cMethods.getCatchErrorLogText());
            }

        }

            // Runs after either branch, so the Custom Tab setup takes place even when the fallback
            // was started.
            customTabsConfiguration();

    }

    void customTabsConfiguration() {

        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        int colorInt = Color.parseColor("#FF0000");

        //set Toolbar colour
        CustomTabColorSchemeParams defaultColors = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorInt)
                .build();
        intentBuilder.setDefaultColorSchemeParams(defaultColors);


        Intent i = new Intent(InAppBrowserActivitiy.this, MainActivity.class);
        // One one-shot PendingIntent, which opens MainActivity, backs both the action button and
        // the menu item.
        PendingIntent pendingIntent = PendingIntent.getActivity(InAppBrowserActivitiy.this, 0,
                i, PendingIntent.FLAG_ONE_SHOT);

        // Glide loads the logo asynchronously. onResourceReady adds it as the tab's action button,
        // but only if it fires before the builder is built in onCustomTabsServiceConnected.
        // Returning false in both callbacks lets Glide go on to show the image, or handle its
        // failure, in imageView.
        Glide.with(InAppBrowserActivitiy.this).
                asBitmap().addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                intentBuilder.setActionButton(resource,
                        "description", pendingIntent, true);
                return false;
            }
        }).load(R.drawable.nav_logo).into(imageView);

        //add menu item and animations
        intentBuilder.addMenuItem(getString(R.string.in_app_browser_menu_name), pendingIntent);
        // Each call takes a pair of animations, one for the tab and one for this activity, on
        // entering and on leaving.
        intentBuilder.setStartAnimations(this, R.anim.right_to_left, R.anim.left_to_right);
        intentBuilder.setExitAnimations(this, R.anim.left_to_right, R.anim.right_to_left);


        CustomTabsCallback customTabsCallback = new CustomTabsCallback();
        session = new CustomTabsSession[1];
        customTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // If the provider's service drops, this activity closes.
                finish();
            }

            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

                customTabsClient = client;
                // Warms up the browser process before the session is created.
                customTabsClient.warmup(1L);

                customTabsClient.newSession(customTabsCallback);
                session[0] = customTabsClient.newSession(new CustomTabsCallback());

                Intent urlOpenerIntent = new Intent();
                urlOpenerIntent.putExtra("test", "test");

                List<Bundle> bundleList = new ArrayList<>();
                bundleList.add(urlOpenerIntent.getExtras());
                // Hints the address to the provider so it can preload it; the bundle list holds
                // the same extras as the single bundle.
                session[0].mayLaunchUrl(Uri.parse(url), urlOpenerIntent.getExtras(), bundleList);

                intentBuilder.setSession(session[0]);

                // The builder is built here, after the session is set, so the colour, menu item,
                // animations and any action button added earlier are all included.
                CustomTabsIntent customTabsIntent = intentBuilder.build();
                customTabsIntent.launchUrl(InAppBrowserActivitiy.this, Uri.parse(url));

            }
        };

        // Binds to the package that checkingEitherDeviceSupportInAppBrowser found. If none offers
        // Custom Tabs, onCustomTabsServiceConnected never runs and no tab is launched.
        customTabsBound = CustomTabsClient.bindCustomTabsService(this, customTabPackageName, customTabsServiceConnection);
    }

    @Override
    protected void onDestroy() {
        if (customTabsBound) {
            // Unbinding a connection that was never bound throws, so the flag gates the call.
            unbindService(customTabsServiceConnection);
        }
        super.onDestroy();
    }

    /**
     * True when at least one installed package handles Custom Tabs; the first of them is the one
     * that the tab binds to.
     */
    boolean checkingEitherDeviceSupportInAppBrowser() {
        // Packages on the device that can handle Custom Tabs
        List<ResolveInfo> packageListToHandle = cMethods.getCustomTabsPackages(this);
        cMethods.cmShowLog(tag, "checkingEitherDeviceSupportInAppBrowser packageListToHandle> " + packageListToHandle);

        if (!packageListToHandle.isEmpty()) {
            // Only the first match is used; the order comes from getCustomTabsPackages.
            customTabPackageName = packageListToHandle.get(0).activityInfo.packageName;
            return true;
        }

        // On false, customTabPackageName keeps its default value.
        return false;

    }


}
