/*
 * Inflates or binds the activity_show_your_own_website layout, a LinearLayout root containing two
 * buttons, two toggle buttons, an edit text, an image and two nested layouts. The two inflate
 * methods funnel into bind, which finds the eight children by id in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The resulting fields are final, so a binding always refers to the views of the one
 * tree it was built from.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class ActivityShowYourOwnWebsiteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final Button demoButton;

  @NonNull
  public final RelativeLayout fullscreenContentControls;

  @NonNull
  public final ToggleButton leftBarTogle;

  @NonNull
  public final ImageView splashScreenDefaultImage;

  @NonNull
  public final ToggleButton topBarTogle;

  @NonNull
  public final EditText yourWebsiteEdtx;

  /**
   * Private, so the only way to obtain an instance is through bind, which ensures every argument
   * was found non-null.
   */
  private ActivityShowYourOwnWebsiteBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout contentLl, @NonNull Button demoButton,
      @NonNull RelativeLayout fullscreenContentControls, @NonNull ToggleButton leftBarTogle,
      @NonNull ImageView splashScreenDefaultImage, @NonNull ToggleButton topBarTogle,
      @NonNull EditText yourWebsiteEdtx) {
    this.rootView = rootView;
    this.button = button;
    this.contentLl = contentLl;
    this.demoButton = demoButton;
    this.fullscreenContentControls = fullscreenContentControls;
    this.leftBarTogle = leftBarTogle;
    this.splashScreenDefaultImage = splashScreenDefaultImage;
    this.topBarTogle = topBarTogle;
    this.yourWebsiteEdtx = yourWebsiteEdtx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowYourOwnWebsiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot() to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowYourOwnWebsiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to compute layout parameters. Passing false stops the inflater from
    // adding the view, so attaching is controlled by the flag below.
    View root = inflater.inflate(R.layout.activity_show_your_own_website, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowYourOwnWebsiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its id, then breaks on null. Take a layout that has button,
    // content_ll and demo_button but lacks fullscreen_content_controls: the break leaves id equal
    // to R.id.fullscreen_content_controls, and the remaining four lookups never run.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.demo_button;
      Button demoButton = ViewBindings.findChildViewById(rootView, id);
      if (demoButton == null) {
        break missingId;
      }

      id = R.id.fullscreen_content_controls;
      RelativeLayout fullscreenContentControls = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContentControls == null) {
        break missingId;
      }

      id = R.id.left_bar_togle;
      ToggleButton leftBarTogle = ViewBindings.findChildViewById(rootView, id);
      if (leftBarTogle == null) {
        break missingId;
      }

      id = R.id.splash_screen_default_image;
      ImageView splashScreenDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenDefaultImage == null) {
        break missingId;
      }

      id = R.id.top_bar_togle;
      ToggleButton topBarTogle = ViewBindings.findChildViewById(rootView, id);
      if (topBarTogle == null) {
        break missingId;
      }

      id = R.id.your_Website_edtx;
      EditText yourWebsiteEdtx = ViewBindings.findChildViewById(rootView, id);
      if (yourWebsiteEdtx == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityShowYourOwnWebsiteBinding((LinearLayout) rootView, button, contentLl,
          demoButton, fullscreenContentControls, leftBarTogle, splashScreenDefaultImage,
          topBarTogle, yourWebsiteEdtx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
