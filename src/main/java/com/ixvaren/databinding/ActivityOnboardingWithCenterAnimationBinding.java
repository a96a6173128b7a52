/*
 * Inflates or binds the activity_onboarding_with_center_animation layout, a FrameLayout root with
 * two buttons, a LinearLayout container and an image, and exposes them as final fields. Every path
 * into an instance goes through bind. bind either finds all four children by id or throws, so the
 * fields never hold null.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class ActivityOnboardingWithCenterAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnChoice1;

  @NonNull
  public final Button btnChoice2;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgLogo;

  private ActivityOnboardingWithCenterAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnChoice1, @NonNull Button btnChoice2, @NonNull LinearLayout container,
      @NonNull ImageView imgLogo) {
    this.rootView = rootView;
    this.btnChoice1 = btnChoice1;
    this.btnChoice2 = btnChoice2;
    this.container = container;
    this.imgLogo = imgLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingWithCenterAnimationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingWithCenterAnimationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so a non-null parent only contributes layout parameters.
    // The manual addView below performs the attach only when it is requested.
    View root = inflater.inflate(R.layout.activity_onboarding_with_center_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingWithCenterAnimationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order btn_choice1, btn_choice2, container, img_logo decides which id is reported
    // when several are missing. With both buttons absent, only btn_choice1 appears in the message.
    missingId: {
      id = R.id.btn_choice1;
      Button btnChoice1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice1 == null) {
        break missingId;
      }

      id = R.id.btn_choice2;
      Button btnChoice2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChoice2 == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      return new ActivityOnboardingWithCenterAnimationBinding((FrameLayout) rootView, btnChoice1,
          btnChoice2, container, imgLogo);
    }
    // Reached only through a break, so id is always one of the four ids set above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
