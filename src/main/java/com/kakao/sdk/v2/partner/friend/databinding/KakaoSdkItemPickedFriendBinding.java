/*
 * Binds a picked-friend item: a ConstraintLayout root with a delete ImageView, a nickname TextView
 * and a SquircleImageView. inflate loads the layout without attaching it, adds it to the parent
 * only on request, then calls bind. bind resolves the children or fails with the name of the first
 * missing ID.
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

public final class KakaoSdkItemPickedFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButtonIv;

  @NonNull
  public final TextView pickedNicknameTv;

  @NonNull
  public final SquircleImageView profileIv;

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
    View root = inflater.inflate(R.layout.kakao_sdk_item_picked_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkItemPickedFriendBinding bind(@NonNull View rootView) {
    int id;
    // The check order is delete_button_iv, picked_nickname_tv, profile_iv. The first null stops
    // the search, and any later IDs are not tried.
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

      // Reaching this return means all three lookups succeeded, so every public field is non-null
      // as its annotation states. The root cast requires the layout root to be a ConstraintLayout.
      return new KakaoSdkItemPickedFriendBinding((ConstraintLayout) rootView, deleteButtonIv,
          pickedNicknameTv, profileIv);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message. It
    // throws Resources.NotFoundException if the ID is not present in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
