/*
 * Binds the select-all row: a ConstraintLayout root with a radio button, a check image and a text.
 * The three children are resolved once, either right after inflation or from an existing view
 * passed to bind, and exposed as final fields.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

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

import com.kakao.sdk.v2.partner.friend.R;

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
    // With no parent, the inflater has nothing to create layout params from, so the root's layout_
    // attributes are not applied.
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
    int id;
    // Lookups go check_box, check_image, select_all_text. id always holds the last attempted ID,
    // which is the one the exception names when a break leaves the block.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = rootView.findViewById(id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = rootView.findViewById(id);
      if (selectAllText == null) {
        break missingId;
      }

      // This line is reached only when none of the three lookups returned null.
      return new KakaoSdkItemSelectAllBinding((ConstraintLayout) rootView, checkBox, checkImage,
          selectAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
