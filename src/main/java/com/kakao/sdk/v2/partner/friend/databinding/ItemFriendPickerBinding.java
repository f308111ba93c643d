/*
 * Binds the item_friend_picker layout, exposing the AppCompatRadioButton check_box, the TextView
 * nickname_tv and the SquircleImageView profile_iv under a ConstraintLayout root. inflate creates
 * the tree and delegates to bind, which checks the three views in a fixed order and throws a
 * NullPointerException naming the first absent one. Callers building several items can call
 * inflate with a parent and attachToParent false to get layout parameters without attaching.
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

public final class ItemFriendPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton checkBox;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final SquircleImageView profileIv;

  private ItemFriendPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton checkBox, @NonNull TextView nicknameTv,
      @NonNull SquircleImageView profileIv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.nicknameTv = nicknameTv;
    this.profileIv = profileIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the layout parameters of that
    // container while leaving it detached.
    View root = inflater.inflate(R.layout.item_friend_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // check_box is looked up first; for example, with both check_box and nickname_tv missing,
      // only check_box is reported.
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
      // The assignment casts the found view to SquircleImageView, so a plain view under this id
      // fails with ClassCastException.
      SquircleImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, so every field is non-null as annotated.
      return new ItemFriendPickerBinding((ConstraintLayout) rootView, checkBox, nicknameTv,
          profileIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
