/*
 * Inflates or binds the activity_in_app_browser_activitiy layout and keeps references to its
 * RelativeLayout root, one ImageView and one platform WebView. bind checks img first and webView
 * second, so a layout missing both reports img.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class ActivityInAppBrowserActivitiyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final WebView webView;

  private ActivityInAppBrowserActivitiyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img, @NonNull WebView webView) {
    this.rootView = rootView;
    this.img = img;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInAppBrowserActivitiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root detached with no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInAppBrowserActivitiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_app_browser_activitiy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInAppBrowserActivitiyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor and reaches the error path with id still
    // holding the id of the view just looked up.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children are known to be non-null here. Only the root cast can still fail, with
      // ClassCastException, if the layout root is of another type.
      return new ActivityInAppBrowserActivitiyBinding((RelativeLayout) rootView, img, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
