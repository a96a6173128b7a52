/*
 * Two kinds of state connect the calls. videoView and videoViewCallback are set by
 * onShowCustomView and cleared by onHideCustomView, so a hide only undoes a show that is still in
 * place. permissionInterface is given by additionalPermissionInterface, and the five permission
 * and chooser overrides call it with no null check, so it must be set before the page can raise
 * any of those events. The fullscreen listener is optional, and both calls to it are guarded.
 */
package com.ixvaren.utility;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's full-screen video: the video view goes into videoLayout and nonVideoLayout is
 * hidden until the video leaves full screen. The page's location, camera and microphone prompts
 * and its file choosers are handed to the PermissionAndGeoAndFileOpenInterface.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /**
     * Told true after the video view has been added and false after it has been removed, so the
     * window can follow the switch.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    /**
     * Each event arrives unchanged; the page only hears an answer through the callback or
     * PermissionRequest that is passed along.
     */
    public interface PermissionAndGeoAndFileOpenInterface {
        void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

        void onPermissionRequest(PermissionRequest request);

        void onPermissionRequestCanceled(PermissionRequest request);

        void inOpenFileChooser(ValueCallback uploadMsg, String acceptType);

        boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);
    }

    View nonVideoLayout;
    ViewGroup videoLayout;
    View loadingView;
    VideoEnabledWebView webView;
    /**
     * Non-null only while a video is full screen; onHideCustomView uses it to tell whether there
     * is anything to undo.
     */
    View videoView;
    /**
     * Handed over with the video view and told onCustomViewHidden once that view has been removed.
     */
    CustomViewCallback videoViewCallback;
    ToggledFullscreenCallback toggledFullscreenCallback;
    PermissionAndGeoAndFileOpenInterface permissionInterface;

    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        toggledFullscreenCallback = callback;
    }

    public void additionalPermissionInterface(PermissionAndGeoAndFileOpenInterface permissionInterface) {
        this.permissionInterface = permissionInterface;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        // INVISIBLE keeps the page's views laid out while the video covers them.
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with no video showing, such as a second call after the first, returns before it
        // touches the layouts or a null videoViewCallback.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // This must run before the fields are cleared, because the call is made through
        // videoViewCallback.
        videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // With no loading view given, the platform's default progress view is used.
        if (loadingView == null) {
            return super.getVideoLoadingProgressView();
        }
        loadingView.setVisibility(View.VISIBLE);
        return loadingView;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // permissionInterface is used unchecked here and in the overrides below, so
        // additionalPermissionInterface has to be called first.
        permissionInterface.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        permissionInterface.onPermissionRequest(request);
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
        permissionInterface.onPermissionRequestCanceled(request);
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The interface's boolean goes straight to the WebView: true means the chooser was taken
        // over and filePathCallback will be answered later.
        return permissionInterface.showFileChooser(view, filePathCallback, fileChooserParams);
    }

    // The file chooser's form before Android 5, which the WebView calls by name.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        permissionInterface.inOpenFileChooser(uploadMsg, acceptType);
    }
}
