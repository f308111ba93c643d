/*
 * Binds one row of the friend picker: a ConstraintLayout root with a radio button, a nickname
 * text, a SquircleImageView under profile_iv and a reject text. Both inflate overloads end in
 * bind, which finds the four children by ID. It returns a holder with final fields, so callers can
 * set row contents without calling findViewById again.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SquircleImageView;
import com.kakao.sdk.v2.partner.friend.R;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemFriendPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Both inflate overloads reach this line; the one-argument form passes a null parent and does
    // not attach. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.kakao_sdk_item_friend_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemFriendPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so when a lookup returns null and the block breaks,
    // the throw below reports that exact resource name. For example, if only reject_tv is absent,
    // the first three lookups succeed and the message names the reject_tv entry.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      SquircleImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.reject_tv;
      TextView rejectTv = rootView.findViewById(id);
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
