/*
 * Holds typed references to the image and the text of the kakao_sdk_empty_friend_view layout. The
 * inflate overloads inflate the layout and then delegate to bind, which resolves both children in
 * a fixed order. If a child is missing, bind stops at the first gap and throws a
 * NullPointerException carrying that view's resource name. Otherwise it casts the root to
 * ConstraintLayout and stores all three views.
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

import com.kakao.sdk.v2.partner.friend.R;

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
    // The parent passed here only guides layout parameters, because attach is false, and attaching
    // is done separately when attachToParent is true.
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
      // The lookups run image first and text second, so if both are absent the exception names
      // only the image ID.
      id = R.id.empty_friend_image;
      ImageView emptyFriendImage = rootView.findViewById(id);
      if (emptyFriendImage == null) {
        break missingId;
      }

      id = R.id.empty_friend_text;
      TextView emptyFriendText = rootView.findViewById(id);
      if (emptyFriendText == null) {
        break missingId;
      }

      return new KakaoSdkEmptyFriendViewBinding((ConstraintLayout) rootView, emptyFriendImage,
          emptyFriendText);
    }
    // This point is reached only through a break, and id then still holds the ID of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
