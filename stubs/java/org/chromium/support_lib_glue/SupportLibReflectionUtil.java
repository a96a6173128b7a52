// Stand-in for the device's WebView APK, whose support-library glue androidx.webkit asks for the
// features that the installed WebView offers (Robolectric's host has no WebView APK). This one
// offers forced dark mode and applies it to the framework's WebSettings.
package org.chromium.support_lib_glue;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;

public class SupportLibReflectionUtil {

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) ->
                method.getName().equals("convertSettings") ? settings((WebSettings) args[0]) : null;
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures":
                    return new String[]{"FORCE_DARK"};
                case "getWebkitToCompatConverter":
                    return converter;
                default:
                    return null;
            }
        };
    }

    @SuppressWarnings("deprecation")
    private static InvocationHandler settings(WebSettings settings) {
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "setForceDark":
                    settings.setForceDark((Integer) args[0]);
                    return null;
                case "getForceDark":
                    return settings.getForceDark();
                default:
                    return null;
            }
        };
    }
}
