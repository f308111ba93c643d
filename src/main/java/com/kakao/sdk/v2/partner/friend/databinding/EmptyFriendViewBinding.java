/*
 * Binds the empty_friend_view layout, exposing its ConstraintLayout root and the ImageView
 * empty_friend_image. Besides the inflate and bind entry points used on their own,
 * FragmentFriendPickerBinding.bind calls bind here on an included subtree of its own layout. That
 * makes this class's checks part of the larger binding.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class EmptyFriendViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyFriendImage;

  private EmptyFriendViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyFriendImage) {
    this.rootView = rootView;
    this.emptyFriendImage = emptyFriendImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFriendViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFriendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_friend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFriendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_friend_image;
      // findViewById searches rootView and all its descendants, so the image may sit at any depth
      // below the root.
      ImageView emptyFriendImage = rootView.findViewById(id);
      if (emptyFriendImage == null) {
        break missingId;
      }

      return new EmptyFriendViewBinding((ConstraintLayout) rootView, emptyFriendImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
