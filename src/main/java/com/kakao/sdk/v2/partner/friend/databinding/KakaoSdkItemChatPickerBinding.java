/*
 * Binds one row of the chat picker list: a ConstraintLayout root holding a radio button,
 * member-count and title texts, an open-chat image and a profile image. The inflate overloads load
 * the row layout and hand its root to bind. bind resolves the five children in a fixed order and
 * either returns a binding holding all of them or throws, naming the first one it could not find.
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

public final class KakaoSdkItemChatPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBox;

  @NonNull
  public final TextView memberCountTv;

  @NonNull
  public final ImageView openChatImage;

  @NonNull
  public final ImageView profileIv;

  @NonNull
  public final TextView titleTv;

  private KakaoSdkItemChatPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton checkBox, @NonNull TextView memberCountTv,
      @NonNull ImageView openChatImage, @NonNull ImageView profileIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.memberCountTv = memberCountTv;
    this.openChatImage = openChatImage;
    this.profileIv = profileIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given so the inflater can create matching layout params. The view is
    // added to the parent only in the branch below, when attachToParent is true.
    View root = inflater.inflate(R.layout.kakao_sdk_item_chat_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check_box, member_count_tv, open_chat_image, profile_iv, title_tv.
    // If two are missing, only the earlier one is reported, because id is overwritten before each
    // lookup and the block exits at the first null.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.member_count_tv;
      TextView memberCountTv = rootView.findViewById(id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.open_chat_image;
      ImageView openChatImage = rootView.findViewById(id);
      if (openChatImage == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      ImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new KakaoSdkItemChatPickerBinding((ConstraintLayout) rootView, checkBox, memberCountTv,
          openChatImage, profileIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
