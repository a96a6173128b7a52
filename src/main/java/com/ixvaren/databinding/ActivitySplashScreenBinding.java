/*
 * Inflates or binds the activity_splash_screen layout, whose FrameLayout root holds a text view, a
 * LinearLayout of controls, a nested FrameLayout and two image views. bind looks up the five
 * children by id and builds the binding only when all of them exist, so the public fields are
 * never null. Otherwise it throws and names the first missing id.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fullscreenContent;

  @NonNull
  public final LinearLayout fullscreenContentControls;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView splashScreenDefaultImage;

  @NonNull
  public final ImageView splashScreenImage;

  private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView fullscreenContent, @NonNull LinearLayout fullscreenContentControls,
      @NonNull FrameLayout mainContainer, @NonNull ImageView splashScreenDefaultImage,
      @NonNull ImageView splashScreenImage) {
    this.rootView = rootView;
    this.fullscreenContent = fullscreenContent;
    this.fullscreenContentControls = fullscreenContentControls;
    this.mainContainer = mainContainer;
    this.splashScreenDefaultImage = splashScreenDefaultImage;
    this.splashScreenImage = splashScreenImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is left to the addView call, so the root is
    // added to parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in order, each assigning id first. For example, if main_container is
    // absent, the first two succeed, the third breaks out, the message names main_container, and
    // the image lookups are skipped.
    missingId: {
      id = R.id.fullscreen_content;
      TextView fullscreenContent = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContent == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      LinearLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.splash_screen_default_image;
      ImageView splashScreenDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenDefaultImage == null) {
        break missingId;
      }

      id = R.id.splash_screen_image;
      ImageView splashScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenImage == null) {
        break missingId;
      }

      return new ActivitySplashScreenBinding((FrameLayout) rootView, fullscreenContent,
          fullscreenContentControls, mainContainer, splashScreenDefaultImage, splashScreenImage);
    }
    // Converts the failing id to its resource name so the exception message identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
