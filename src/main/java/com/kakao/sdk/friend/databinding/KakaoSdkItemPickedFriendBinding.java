/*
 * Binds the kakao_sdk_item_picked_friend layout to its ConstraintLayout root, an ImageView, a
 * TextView and a SquircleImageView. Both inflate overloads funnel into bind. bind resolves each id
 * under the root and produces the binding only if all three resolve. Otherwise it throws, naming
 * the first id that failed.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.SquircleImageView;

public final class KakaoSdkItemPickedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButtonIv;

  @NonNull
  public final TextView pickedNicknameTv;

  @NonNull
  public final SquircleImageView profileIv;

  /**
   * Stores the views bind found; because it is private, no caller can build a binding with missing
   * views.
   */
  private KakaoSdkItemPickedFriendBinding(@NonNull ConstraintLayout rootView,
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
  public static KakaoSdkItemPickedFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkItemPickedFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root joins the parent below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.kakao_sdk_item_picked_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemPickedFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run delete_button_iv, picked_nickname_tv, profile_iv. A root missing both of the last
    // two reports picked_nickname_tv, since the first break ends the search.
    missingId: {
      id = R.id.delete_button_iv;
      ImageView deleteButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonIv == null) {
        break missingId;
      }

      id = R.id.picked_nickname_tv;
      TextView pickedNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (pickedNicknameTv == null) {
        break missingId;
      }

      id = R.id.profile_iv;
      SquircleImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      return new KakaoSdkItemPickedFriendBinding((ConstraintLayout) rootView, deleteButtonIv,
          pickedNicknameTv, profileIv);
    }
    // getResourceName resolves the id through the root's resources, giving a name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
