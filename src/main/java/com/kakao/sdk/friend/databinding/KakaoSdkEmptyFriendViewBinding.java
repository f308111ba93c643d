/*
 * Binds the placeholder layout shown for an empty friend result, exposing its ImageView and
 * TextView next to the ConstraintLayout root. bind resolves the two views in order, image first,
 * and stops at the first one it cannot find. It then throws with that view's resource name, so an
 * instance exists only when both views were found.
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

public final class KakaoSdkEmptyFriendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyFriendImage;

  @NonNull
  public final TextView emptyFriendText;

  private KakaoSdkEmptyFriendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyFriendImage, @NonNull TextView emptyFriendText) {
    this.rootView = rootView;
    this.emptyFriendImage = emptyFriendImage;
    this.emptyFriendText = emptyFriendText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkEmptyFriendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkEmptyFriendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_empty_friend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkEmptyFriendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both views are missing, the message names
      // empty_friend_image because the image is checked first.
      id = R.id.empty_friend_image;
      ImageView emptyFriendImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyFriendImage == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, on a break, it always holds the id of the
      // lookup that just failed.
      id = R.id.empty_friend_text;
      TextView emptyFriendText = ViewBindings.findChildViewById(rootView, id);
      if (emptyFriendText == null) {
        break missingId;
      }

      // This return is reached only after both lookups succeed; the root is cast to
      // ConstraintLayout as the layout is expected to declare.
      return new KakaoSdkEmptyFriendViewBinding((ConstraintLayout) rootView, emptyFriendImage,
          emptyFriendText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
