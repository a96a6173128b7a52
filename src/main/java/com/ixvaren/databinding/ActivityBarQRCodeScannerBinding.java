/*
 * Inflates or binds the activity_bar_q_r_code_scanner layout and holds direct references to its
 * two buttons and two text views under a RelativeLayout root. Both inflate overloads end in bind,
 * which looks each view up by id once and stops as soon as one is absent. The constructor is
 * private and called only from bind after every null check, so an instance always has all four
 * fields non-null.
 */
package com.ixvaren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvaren.R;

public final class ActivityBarQRCodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button backbtn;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFormat;

  private ActivityBarQRCodeScannerBinding(@NonNull RelativeLayout rootView, @NonNull Button backbtn,
      @NonNull Button scanBtn, @NonNull TextView textContent, @NonNull TextView textFormat) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.scanBtn = scanBtn;
    this.textContent = textContent;
    this.textFormat = textFormat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarQRCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarQRCodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bar_q_r_code_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarQRCodeScannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so breaking out leaves id naming the first absent
    // view in this order. For example, if scanBtn is missing, backbtn was already found and the
    // error names the scanBtn resource.
    missingId: {
      id = R.id.backbtn;
      Button backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textFormat;
      TextView textFormat = ViewBindings.findChildViewById(rootView, id);
      if (textFormat == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityBarQRCodeScannerBinding((RelativeLayout) rootView, backbtn, scanBtn,
          textContent, textFormat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
