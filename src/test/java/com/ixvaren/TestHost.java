package com.ixvaren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;
import android.webkit.WebViewFactoryProvider;
import android.window.OnBackInvokedCallback;

import com.google.gson.Gson;
import com.ixvaren.pojo.AllApiPojo;
import com.ixvaren.utility.SharedPreferenceClass;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import stubs.adminpanel.AdminPanelServer;
import stubs.keystore.AndroidKeyStoreProvider;

/**
 * The host around the app under test: before the application starts it gives the device the
 * Android Keystore and the WebView APK that a phone has, and points WebApi at the admin-panel stand-in, which runs
 * once per JVM on a copy of stubs/admin_panel. Also the tests' shared helpers.
 */
public class TestHost implements TestEnvironmentLifecyclePlugin {
    public static final String UNIQUE_ID = "_YOUR_ADMIN_PANEL_UUNIQUE_ID_MUST_REPLACE_";

    @Override
    public void onSetupApplicationState() {
        AndroidKeyStoreProvider.install();
        // The device has a WebView APK: androidx.webkit finds its glue (the stand-in in stubs/)
        // through the WebView's class loader.
        Object provider = ReflectionHelpers.createDeepProxy(WebViewFactoryProvider.class);
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", Proxy.newProxyInstance(
                TestHost.class.getClassLoader(), new Class<?>[]{WebViewFactoryProvider.class}, (proxy, method, args) ->
                        method.getName().equals("getWebViewClassLoader") ? TestHost.class.getClassLoader() : method.invoke(provider, args)));
        if (System.getProperty("ixvaren.admin_panel.folder") == null) {
            try {
                Path folder = Files.createTempDirectory("admin_panel");
                try (Stream<Path> files = Files.walk(Path.of("stubs/admin_panel"))) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Path copy = folder.resolve(Path.of("stubs/admin_panel").relativize(file).toString());
                        if (Files.isDirectory(file)) {
                            Files.createDirectories(copy);
                        } else {
                            Files.copy(file, copy);
                        }
                    }
                }
                System.setProperty("ixvaren.admin_panel", new AdminPanelServer(0, folder).baseUrl());
                System.setProperty("ixvaren.admin_panel.folder", folder.toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static Path adminPanelFolder() {
        return Path.of(System.getProperty("ixvaren.admin_panel.folder"));
    }

    /** Sets the admin panel's all_api.json: the stand-in's own file with the replacements applied. */
    public static void adminPanelSettings(String... replacements) throws IOException {
        String json = Files.readString(Path.of("stubs/admin_panel/all_api.json"));
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(adminPanelFolder().resolve("all_api.json"), json);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves settings, as the splash does after a download, from AllApiPojo's field names. */
    public static AllApiPojo saveSettings(String pojoJson) {
        AllApiPojo pojo = new Gson().fromJson(pojoJson, AllApiPojo.class);
        new SharedPreferenceClass(app()).saveSettingAPIData(pojo);
        return pojo;
    }

    /** Gives the device a Wi-Fi connection, or takes it away. */
    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper until the condition holds, for work that answers from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The system's back gesture: calls the activity's top OnBackInvokedCallback. */
    public static void pressBack(Activity activity) throws Exception {
        Object proxy = activity.getOnBackInvokedDispatcher();
        Field actual = proxy.getClass().getDeclaredField("mActualDispatcher");
        actual.setAccessible(true);
        Object dispatcher = actual.get(proxy);
        Method top = dispatcher.getClass().getDeclaredMethod("getTopCallback");
        top.setAccessible(true);
        ((OnBackInvokedCallback) top.invoke(dispatcher)).onBackInvoked();
    }

    /** The user's answer to the system's permission request that the activity made last. */
    public static void answerPermissionRequest(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowLooper.idleMainLooper();
    }

    public static String lastJavascript(WebView webView) {
        ShadowLooper.idleMainLooper();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
