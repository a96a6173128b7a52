/*
 * Binds the updation_page layout, whose root is a RelativeLayout, to typed fields: two dividers, a
 * skip TextView, an ImageView and an update TextView. bind finds each child by id and throws a
 * NullPointerException naming the first one missing. The mainContainer field is not looked up; it
 * is the root itself.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class UpdationPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * This is the same object as rootView, so getRoot() and mainContainer refer to one view.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final ImageView updateVersionImageView;

  @NonNull
  public final TextView updatedVrsnBtn;

  private UpdationPageBinding(@NonNull RelativeLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull RelativeLayout mainContainer, @NonNull TextView skipBtn,
      @NonNull ImageView updateVersionImageView, @NonNull TextView updatedVrsnBtn) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.mainContainer = mainContainer;
    this.skipBtn = skipBtn;
    this.updateVersionImageView = updateVersionImageView;
    this.updatedVrsnBtn = updatedVrsnBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent only when asked. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.updation_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdationPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // No lookup happens here because the root is the container. This step cannot break out of
      // the block, and id still holds divider2's id until skip_btn is set.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.update_version_imageView;
      ImageView updateVersionImageView = ViewBindings.findChildViewById(rootView, id);
      if (updateVersionImageView == null) {
        break missingId;
      }

      id = R.id.updated_vrsn_btn;
      TextView updatedVrsnBtn = ViewBindings.findChildViewById(rootView, id);
      if (updatedVrsnBtn == null) {
        break missingId;
      }

      // The root is cast twice, here and above for mainContainer. A root of another type throws
      // ClassCastException at the earlier cast.
      return new UpdationPageBinding((RelativeLayout) rootView, divider1, divider2, mainContainer,
          skipBtn, updateVersionImageView, updatedVrsnBtn);
    }
    // id is the last id tried; for example, it is update_version_imageView when that view is
    // absent. Its name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
