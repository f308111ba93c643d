/*
 * Binds the kakao_sdk_item_chat_picker layout to its ConstraintLayout root and five children: a
 * radio button, two TextViews and two ImageViews. inflate builds the view tree and hands it to
 * bind. bind checks the five ids in a fixed order and constructs the binding only once all are
 * present. The fields are final and public, so callers read the views directly but cannot swap
 * them.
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

  /**
   * Private: every instance comes from bind, with all five views already checked for null.
   */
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
    // Returns the root typed as ConstraintLayout, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_item_chat_picker, parent, false);
    // Attaching here, after inflating with attach false, keeps the item's own root as the value
    // passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemChatPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Worked case: if check_box is found but member_count_tv is not, id is R.id.member_count_tv at
    // the break. The message names that id, and the last three lookups never run.
    missingId: {
      id = R.id.check_box;
      AppCompatRadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.member_count_tv;
      TextView memberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.open_chat_image;
      ImageView openChatImage = ViewBindings.findChildViewById(rootView, id);
      if (openChatImage == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      ImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, matching the type getRoot returns; any
      // other root throws ClassCastException.
      return new KakaoSdkItemChatPickerBinding((ConstraintLayout) rootView, checkBox, memberCountTv,
          openChatImage, profileIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
