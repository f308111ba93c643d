/*
 * Binds the kakao_sdk_item_friend_picker layout to its ConstraintLayout root, a radio button, two
 * TextViews and a SquircleImageView. inflate creates the views and calls bind. bind walks the four
 * ids in order. It either returns a binding holding all of them or throws a NullPointerException
 * naming the first absent id.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.SquircleImageView;

public final class KakaoSdkItemFriendPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBox;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final SquircleImageView profileIv;

  @NonNull
  public final TextView rejectTv;

  /**
   * Only bind calls this, after checking each argument for null, so every public field stays
   * non-null for the binding's lifetime.
   */
  private KakaoSdkItemFriendPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton checkBox, @NonNull TextView nicknameTv,
      @NonNull SquircleImageView profileIv, @NonNull TextView rejectTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nicknameTv = nicknameTv;
    this.profileIv = profileIv;
    this.rejectTv = rejectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkItemFriendPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is no container for the inflater to build layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemFriendPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_item_friend_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemFriendPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If the root has check_box and nickname_tv but lacks profile_iv, the break leaves id as
    // R.id.profile_iv and reject_tv is never searched.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      // The view found at this id must be a SquircleImageView; because findChildViewById returns a
      // generic type, any other view type fails here with ClassCastException.
      SquircleImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.reject_tv;
      TextView rejectTv = ViewBindings.findChildViewById(rootView, id);
      if (rejectTv == null) {
        break missingId;
      }

      return new KakaoSdkItemFriendPickerBinding((ConstraintLayout) rootView, checkBox, nicknameTv,
          profileIv, rejectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
