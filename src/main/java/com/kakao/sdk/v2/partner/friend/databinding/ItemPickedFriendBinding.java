/*
 * Binds the item_picked_friend layout into one object: inflate builds the layout and hands its
 * root to bind, which finds the delete icon, the nickname text and the profile image by id and
 * keeps them as fields beside the root. bind stops at the first id it cannot find and throws, so a
 * binding only exists when all three views were found.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SquircleImageView;
import com.kakao.sdk.v2.partner.friend.R;

public final class ItemPickedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButtonIv;

  @NonNull
  public final TextView pickedNicknameTv;

  @NonNull
  public final SquircleImageView profileIv;

  private ItemPickedFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteButtonIv, @NonNull TextView pickedNicknameTv,
      @NonNull SquircleImageView profileIv) {
    this.rootView = rootView;
    this.deleteButtonIv = deleteButtonIv;
    this.pickedNicknameTv = pickedNicknameTv;
    this.profileIv = profileIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_picked_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickedFriendBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // A break leaves this block with id still set to the view that was not found; reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.delete_button_iv;
      ImageView deleteButtonIv = rootView.findViewById(id);
      if (deleteButtonIv == null) {
        break missingId;
      }

      id = R.id.picked_nickname_tv;
      TextView pickedNicknameTv = rootView.findViewById(id);
      if (pickedNicknameTv == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      SquircleImageView profileIv = rootView.findViewById(id);
      if (profileIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemPickedFriendBinding((ConstraintLayout) rootView, deleteButtonIv,
          pickedNicknameTv, profileIv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
