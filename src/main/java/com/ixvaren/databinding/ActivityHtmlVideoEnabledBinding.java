/*
 * Inflates or binds the activity_html_video_enabled layout, a RelativeLayout root holding two
 * VideoEnabledWebView instances, a swipe-refresh container, separate video and non-video layouts,
 * a progress bar, an image and ad-related containers. The inflate overloads delegate to bind,
 * which resolves all ten child views by id in a fixed order. It either returns a binding with
 * every field set or throws, naming the first id it could not find. Callers then use the public
 * fields instead of repeated findViewById calls.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;
import com.ixvaren.utility.VideoEnabledWebView;

public final class ActivityHtmlVideoEnabledBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adBottomBannerContainer;

  @NonNull
  public final RelativeLayout googleAdViewR;

  @NonNull
  public final ImageView img;

  @NonNull
  public final VideoEnabledWebView noInternetWebView;

  @NonNull
  public final RelativeLayout nonVideoLayout;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Typed as plain View, so callers must cast it themselves to use any subclass behaviour.
   */
  @NonNull
  public final View videoLoading;

  @NonNull
  public final VideoEnabledWebView webView;

  private ActivityHtmlVideoEnabledBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adBottomBannerContainer, @NonNull RelativeLayout googleAdViewR,
      @NonNull ImageView img, @NonNull VideoEnabledWebView noInternetWebView,
      @NonNull RelativeLayout nonVideoLayout, @NonNull ProgressBar pb,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RelativeLayout videoLayout,
      @NonNull View videoLoading, @NonNull VideoEnabledWebView webView) {
    this.rootView = rootView;
    this.adBottomBannerContainer = adBottomBannerContainer;
    this.googleAdViewR = googleAdViewR;
    this.img = img;
    this.noInternetWebView = noInternetWebView;
    this.nonVideoLayout = nonVideoLayout;
    this.pb = pb;
    this.swipeContainer = swipeContainer;
    this.videoLayout = videoLayout;
    this.videoLoading = videoLoading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlVideoEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container. The returned root has no parent and no
    // container-derived layout parameters, so the caller must attach it, for example via
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlVideoEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build matching layout parameters, while false keeps
    // the inflater from attaching. Because attaching is done by hand afterwards, a null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_html_video_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlVideoEnabledBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null. Since id is reassigned before
    // every lookup, the code after this block always reports exactly the view that failed. For
    // example, a layout lacking pb but having the five earlier views yields a message with the pb
    // resource name.
    missingId: {
      id = R.id.ad__bottom_banner_container;
      LinearLayout adBottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.google_adView_r;
      RelativeLayout googleAdViewR = ViewBindings.findChildViewById(rootView, id);
      if (googleAdViewR == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.no_internet_webView;
      VideoEnabledWebView noInternetWebView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetWebView == null) {
        break missingId;
      }

      id = R.id.nonVideoLayout;
      RelativeLayout nonVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (nonVideoLayout == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoLoading;
      View videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.webView;
      VideoEnabledWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityHtmlVideoEnabledBinding((RelativeLayout) rootView, adBottomBannerContainer,
          googleAdViewR, img, noInternetWebView, nonVideoLayout, pb, swipeContainer, videoLayout,
          videoLoading, webView);
    }
    // getResourceName turns the numeric id into the package:type/name form, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
