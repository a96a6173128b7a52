/*
 * Inflates or binds the no_internet_cnctn layout, holding its RelativeLayout root together with an
 * image, two text views and a reload button. bind resolves the four children by id. Unlike those
 * lookups, it takes noInternetlayout straight from the root view, so getRoot() and
 * noInternetlayout refer to the same object.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class NoInternetCnctnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView internetViewImg;

  @NonNull
  public final TextView internetdescriptionTxtv;

  /**
   * Holds the same RelativeLayout as rootView, so changes through either reference affect the one
   * view.
   */
  @NonNull
  public final RelativeLayout noInternetlayout;

  @NonNull
  public final TextView noIntrntCnnctnTxtv;

  @NonNull
  public final Button reload;

  private NoInternetCnctnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView internetViewImg, @NonNull TextView internetdescriptionTxtv,
      @NonNull RelativeLayout noInternetlayout, @NonNull TextView noIntrntCnnctnTxtv,
      @NonNull Button reload) {
    this.rootView = rootView;
    this.internetViewImg = internetViewImg;
    this.internetdescriptionTxtv = internetdescriptionTxtv;
    this.noInternetlayout = noInternetlayout;
    this.noIntrntCnnctnTxtv = noIntrntCnnctnTxtv;
    this.reload = reload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetCnctnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetCnctnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching disabled. parent, if given, only shapes layout parameters, and the
    // root is added to it below only when attachToParent is true.
    View root = inflater.inflate(R.layout.no_internet_cnctn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetCnctnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing view's id for the message after
    // the block.
    missingId: {
      id = R.id.internetView_img;
      ImageView internetViewImg = ViewBindings.findChildViewById(rootView, id);
      if (internetViewImg == null) {
        break missingId;
      }

      id = R.id.internetdescription_txtv;
      TextView internetdescriptionTxtv = ViewBindings.findChildViewById(rootView, id);
      if (internetdescriptionTxtv == null) {
        break missingId;
      }

      // The root is cast rather than searched for and sets no id, so it can never be the reported
      // missing view. A root of another type throws ClassCastException here, before the remaining
      // lookups run.
      RelativeLayout noInternetlayout = (RelativeLayout) rootView;

      id = R.id.no_intrnt_cnnctn_txtv;
      TextView noIntrntCnnctnTxtv = ViewBindings.findChildViewById(rootView, id);
      if (noIntrntCnnctnTxtv == null) {
        break missingId;
      }

      id = R.id.reload;
      Button reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      return new NoInternetCnctnBinding((RelativeLayout) rootView, internetViewImg,
          internetdescriptionTxtv, noInternetlayout, noIntrntCnnctnTxtv, reload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
