/*
 * Shared base for screens that wrap their content in a drawer layout with a toolbar. onCreate
 * inflates that frame, connects the drawer toggle and the navigation menu, and then hides the
 * toolbar and locks the drawer closed. Subclasses get the content frame through
 * returnActivityContainerView. They set the top and left bar values with
 * assignTopBarAndLeftBarValues, and each drawer selection forwards those values as Intent extras
 * to the next activity. SetMenuAccordingToAdmin reads the stored settings into arrays of menu
 * names and URLs.
 */
package com.ixvaren;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.ixvaren.app_rating.AppReviewActivity;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.qr_bar_scanner.BarQRCodeScanner;
import com.ixvaren.utility.SharedPreferenceClass;

public class BaseActivity extends AppCompatActivity {

    String tag = this.getClass().getName();
    DrawerLayout drawer;
    NavigationView navigationView;
    String[] menuList;
    String[] menuUrlList;
    SharedPreferenceClass cookies;
    AllApiPojo pojo;
    FrameLayout activityContainerFl;
    Handler handler;
    Context activityCxt;
    String topBar, leftBar;
    BaseActivityInterface baseInterface;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets, as set by the isTablet boolean resource, may rotate freely; other devices are
        // pinned to portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_main2);

        cookies = new SharedPreferenceClass(getApplicationContext());

        // Kept so the drawer listener can build Intents and check for a live context inside the
        // delayed post.
        activityCxt = this;

        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

         activityContainerFl = findViewById(R.id.activity_container);

        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer's open and closed state to the toolbar's navigation button;
        // syncState must follow addDrawerListener so the indicator matches the drawer's current
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);


        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toggle.setDrawerIndicatorEnabled(true);
        // Replaces the toggle's default indicator with the app's own drawer icon.
        toolbar.setNavigationIcon(R.drawable.ic_drawer_black_svg);

        navigationView = findViewById(R.id.nav_view);


        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // This method will trigger on item Click of navigation menu
                    int id = menuItem.getItemId();

                    Intent i = null;

                    // This check stands apart from the else-if chain below, so for nav_home the
                    // chain falls through and i stays a MainActivity Intent with no url extra.
                    if (id == R.id.nav_home) {
                        i = new Intent(activityCxt, MainActivity.class);
                    }
                    if (id == R.id.nav_barcode) {
                        i = new Intent(activityCxt, BarQRCodeScanner.class);

                    } else if (id == R.id.nav_rating) {
                        i = new Intent(activityCxt, AppReviewActivity.class);

                    } else if (id == R.id.nav_classified) {
                        i = new Intent(activityCxt, MainActivity.class);
                        // Site entries reuse MainActivity and pick the page through the url extra;
                        // these values carry no scheme.
                        i.putExtra("url", "sample-sites.example/demo-classified");

                    } else if (id == R.id.nav_resturant) {
                        i = new Intent(activityCxt, MainActivity.class);
                        i.putExtra("url", "sample-sites.example/restaurant/index.php?route=common/home");

                    } else if (id == R.id.nav_job_portal) {
                        i = new Intent(activityCxt, MainActivity.class);
                        i.putExtra("url", "sample-sites.example/jobportal-v2/");

                    } else if (id == R.id.nav_travel) {
                        i = new Intent(activityCxt, MainActivity.class);
                        i.putExtra("url", "sample-pages.example/travel-html/");

                    } else if (id == R.id.nav_wordpress_fashion) {
                        i = new Intent(activityCxt, MainActivity.class);
                        i.putExtra("url", "sample-sites.example/menda/layout04/");

                    }

                    // Forwards whatever assignTopBarAndLeftBarValues last stored; both extras are
                    // null if it was never called.
                    i.putExtra("showTopBar", topBar);
                    i.putExtra("showLeftBar", leftBar);
                    drawer.closeDrawer(GravityCompat.START);

                    Intent finalI = i;
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The start is posted 250 ms later on the main looper, after closeDrawer has
                    // been issued; the check skips the start when there is no Intent or context.
                    handler.postDelayed(() -> {
                        if (finalI != null && activityCxt != null) {
                            startActivity(finalI);
                        }

                    }, 250);
                    // Returning true marks the item as handled, so NavigationView shows it as
                    // selected.
                    return true;
                });

        //handling top and leftbars
        showHideLeftBar();
        // These run last, after the toolbar and drawer exist, and override the toggle setup: the
        // toolbar ends hidden and the drawer cannot be swiped open.
        showHideTopBar();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activity2, menu);
        return true;
    }


    /**
     * Holds a single callback, replacing any earlier one.
     */
    public void setInterface(BaseActivityInterface baseInterface)
    {
        this.baseInterface = baseInterface;
    }

    public interface BaseActivityInterface{

        public void drawableMenuClicked(String type);


    }

    /**
     * Frame where subclasses place their own content; it is null until onCreate has run.
     */
    public FrameLayout returnActivityContainerView()
    {
        return activityContainerFl;
    }

    /**
     * Reads the stored settings object and splits its ';'-separated menu names and URLs, so
     * "Home;Shop" gives {"Home","Shop"}. The two strings are split separately, so entries pair by
     * index only when both have the same number of segments. Nothing changes when no menu name is
     * stored.
     */
    void SetMenuAccordingToAdmin() {
        SharedPreferenceClass sharedCookies = new SharedPreferenceClass(getApplicationContext());
        pojo = sharedCookies.retriveSettingAPIDataObject();

        if (pojo.getMenuName() != null) {
            menuList = pojo.getMenuName().split(";");
            menuUrlList = pojo.getMenuUrl().split(";");

            Log.d(tag, "menuUrlList > " + menuUrlList);
            Log.d(tag, "menuList > " + menuList);
        }


    }

    /**
     * Hides the toolbar whatever value topBar holds.
     */
    public void showHideTopBar() {
        toolbar.setVisibility(View.GONE);
    }

    public void showHideLeftBar() {
        // Keeps the navigation drawer closed and blocks swipe-open gestures.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, navigationView);
    }

    /**
     * The values are read only when a drawer item is clicked, so they can be set at any time
     * before that.
     */
    public void assignTopBarAndLeftBarValues(String tBar,String lBar)
    {
        topBar = tBar;
        leftBar = lBar;
    }

}
