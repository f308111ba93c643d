/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup is needed. bind casts the
 * root and exposes it both through getRoot and as the pickedFriendsRv field.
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

public final class KakaoSdkPickedFriendsViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pickedFriendsRv;

  private KakaoSdkPickedFriendsViewBinding(@NonNull RecyclerView rootView,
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
  public static KakaoSdkPickedFriendsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkPickedFriendsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_picked_friends_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkPickedFriendsViewBinding bind(@NonNull View rootView) {
    // There is no child ID to report here, so a null root fails with the parameter name as the
    // message instead of a missing-ID message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView pickedFriendsRv = (RecyclerView) rootView;

    // rootView and pickedFriendsRv refer to the same object. A root that is not a RecyclerView
    // fails the cast above with ClassCastException.
    return new KakaoSdkPickedFriendsViewBinding((RecyclerView) rootView, pickedFriendsRv);
  }
}
