/*
 * Holds typed references to the nine children of the social_networking_site_follow layout: a
 * LinearLayout root with one TextView title and eight ImageViews. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException named after that id. Callers reach the views through the public
 * fields and the root through getRoot.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class SocialNetworkingSiteFollowBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot. The constructor is private too, so instances
   * come only from bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fbImg;

  @NonNull
  public final ImageView instaImg;

  @NonNull
  public final ImageView kooImg;

  @NonNull
  public final ImageView linkedinImg;

  @NonNull
  public final ImageView pintImg;

  @NonNull
  public final ImageView spaceImg;

  @NonNull
  public final TextView titleSocialNetworkingDialogTxtv;

  @NonNull
  public final ImageView twitterImg;

  @NonNull
  public final ImageView youImg;

  private SocialNetworkingSiteFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fbImg, @NonNull ImageView instaImg, @NonNull ImageView kooImg,
      @NonNull ImageView linkedinImg, @NonNull ImageView pintImg, @NonNull ImageView spaceImg,
      @NonNull TextView titleSocialNetworkingDialogTxtv, @NonNull ImageView twitterImg,
      @NonNull ImageView youImg) {
    this.rootView = rootView;
    this.fbImg = fbImg;
    this.instaImg = instaImg;
    this.kooImg = kooImg;
    this.linkedinImg = linkedinImg;
    this.pintImg = pintImg;
    this.spaceImg = spaceImg;
    this.titleSocialNetworkingDialogTxtv = titleSocialNetworkingDialogTxtv;
    this.twitterImg = twitterImg;
    this.youImg = youImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialNetworkingSiteFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialNetworkingSiteFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied, but the view is added to the parent only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_networking_site_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialNetworkingSiteFollowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order below, and each one sets id before it searches. So when a break
    // leaves the block, id is the first missing view. For example, with fb_img present and
    // insta_img absent, the message names insta_img.
    missingId: {
      id = R.id.fb_img;
      ImageView fbImg = ViewBindings.findChildViewById(rootView, id);
      if (fbImg == null) {
        break missingId;
      }

      id = R.id.insta_img;
      ImageView instaImg = ViewBindings.findChildViewById(rootView, id);
      if (instaImg == null) {
        break missingId;
      }

      id = R.id.koo_img;
      ImageView kooImg = ViewBindings.findChildViewById(rootView, id);
      if (kooImg == null) {
        break missingId;
      }

      id = R.id.linkedin_img;
      ImageView linkedinImg = ViewBindings.findChildViewById(rootView, id);
      if (linkedinImg == null) {
        break missingId;
      }

      id = R.id.pint_img;
      ImageView pintImg = ViewBindings.findChildViewById(rootView, id);
      if (pintImg == null) {
        break missingId;
      }

      id = R.id.space_img;
      ImageView spaceImg = ViewBindings.findChildViewById(rootView, id);
      if (spaceImg == null) {
        break missingId;
      }

      id = R.id.title_social_networking_dialog_txtv;
      TextView titleSocialNetworkingDialogTxtv = ViewBindings.findChildViewById(rootView, id);
      if (titleSocialNetworkingDialogTxtv == null) {
        break missingId;
      }

      id = R.id.twitter_img;
      ImageView twitterImg = ViewBindings.findChildViewById(rootView, id);
      if (twitterImg == null) {
        break missingId;
      }

      id = R.id.you_img;
      ImageView youImg = ViewBindings.findChildViewById(rootView, id);
      if (youImg == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups found a view. The cast needs the root itself to
      // be a LinearLayout.
      return new SocialNetworkingSiteFollowBinding((LinearLayout) rootView, fbImg, instaImg, kooImg,
          linkedinImg, pintImg, spaceImg, titleSocialNetworkingDialogTxtv, twitterImg, youImg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
