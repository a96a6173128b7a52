// Replacement for TedPermission (com.gun0912.tedpermission): checks permissions for an activity.
// What is already granted is reported at once; the rest is asked for through the system's
// permission request, and its answer goes to the PermissionListener.
package com.gun0912.tedpermission;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Checks permissions and requests the missing ones through the activity's ActivityResultRegistry,
 * with a new key for each request; unlike TedPermission, the rationale and denied texts set on the
 * Builder are never shown, and no button to the settings is offered.
 */
public class TedPermission {
    private static final AtomicInteger requests = new AtomicInteger();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PermissionListener listener;
        private String[] permissions = new String[0];
        CharSequence rationaleTitle, rationaleMessage, deniedTitle, deniedMessage, gotoSettingButtonText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setRationaleTitle(CharSequence title) {
            rationaleTitle = title;
            return this;
        }

        public Builder setRationaleTitle(int title) {
            return setRationaleTitle(context.getText(title));
        }

        public Builder setRationaleMessage(CharSequence message) {
            rationaleMessage = message;
            return this;
        }

        public Builder setDeniedTitle(CharSequence title) {
            deniedTitle = title;
            return this;
        }

        public Builder setDeniedTitle(int title) {
            return setDeniedTitle(context.getText(title));
        }

        public Builder setDeniedMessage(CharSequence message) {
            deniedMessage = message;
            return this;
        }

        public Builder setDeniedMessage(int message) {
            return setDeniedMessage(context.getText(message));
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            gotoSettingButtonText = text;
            return this;
        }

        public void check() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!TedPermissionBase.isGranted(context, permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            String[] asked = missing.toArray(new String[0]);
            TedPermissionBase.setAsked(context, asked);
            // Here the context must be a ComponentActivity, or a ClassCastException follows;
            // TedPermission instead asks from its own activity and accepts any Context.
            ComponentActivity activity = (ComponentActivity) context;
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>();
            launcher.add(activity.getActivityResultRegistry().register("tedpermission" + requests.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        launcher.get(0).unregister();
                        List<String> denied = new ArrayList<>();
                        for (String permission : asked) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                denied.add(permission);
                            }
                        }
                        if (denied.isEmpty()) {
                            listener.onPermissionGranted();
                        } else {
                            listener.onPermissionDenied(denied);
                        }
                    }));
            launcher.get(0).launch(asked);
        }
    }
}
