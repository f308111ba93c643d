/*
 * Binds the kakao_sdk_item_select_all layout to its ConstraintLayout root plus a radio button, an
 * ImageView and a TextView. Creation goes through inflate or bind. bind confirms, in order, that
 * the three child ids exist under the root. It returns the binding, or throws naming the first id
 * not found.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class KakaoSdkItemSelectAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBox;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView selectAllText;

  private KakaoSdkItemSelectAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton checkBox, @NonNull ImageView checkImage,
      @NonNull TextView selectAllText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkImage = checkImage;
    this.selectAllText = selectAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkItemSelectAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attach false, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemSelectAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_item_select_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemSelectAllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: a root lacking only select_all_text passes the first two checks, then breaks with
    // id set to R.id.select_all_text.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some view type other than
      // ConstraintLayout.
      return new KakaoSdkItemSelectAllBinding((ConstraintLayout) rootView, checkBox, checkImage,
          selectAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
