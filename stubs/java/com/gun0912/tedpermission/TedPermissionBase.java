// Replacement for TedPermission (com.gun0912.tedpermission): permission state. A permission that
// was asked for once, was refused and shows no rationale can no longer be asked for: the user has
// to enable it in the app's settings.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class TedPermissionBase {
    private static final String PREFERENCES = "tedpermission";

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean canRequestPermission(Activity activity, String... permissions) {
        SharedPreferences asked = preferences(activity);
        for (String permission : permissions) {
            if (!isGranted(activity, permission) && asked.getBoolean(permission, false)
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    static void setAsked(Context context, String... permissions) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
