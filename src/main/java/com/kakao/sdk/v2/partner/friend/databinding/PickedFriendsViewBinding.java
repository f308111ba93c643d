/*
 * Wraps the picked_friends_view layout, whose root is itself the RecyclerView, so no child lookup
 * is needed and getRoot and pickedFriendsRv return the same object.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class PickedFriendsViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pickedFriendsRv;

  private PickedFriendsViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pickedFriendsRv) {
    this.rootView = rootView;
    this.pickedFriendsRv = pickedFriendsRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickedFriendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickedFriendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.picked_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickedFriendsViewBinding bind(@NonNull View rootView) {
    // Without this check the casts below would let null through and build a binding whose views
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the field is just the root cast; a root of another type throws
    // ClassCastException.
    RecyclerView pickedFriendsRv = (RecyclerView) rootView;

    return new PickedFriendsViewBinding((RecyclerView) rootView, pickedFriendsRv);
  }
}
