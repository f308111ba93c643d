/*
 * Binds the kakao_sdk_picked_friends_view layout to its root and one RecyclerView; the root is a
 * NestedScrollableHost. inflate creates the views and calls bind. bind finds picked_friends_rv
 * under the root, or throws naming that id.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.NestedScrollableHost;

public final class KakaoSdkPickedFriendsViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final RecyclerView pickedFriendsRv;

  private KakaoSdkPickedFriendsViewBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView pickedFriendsRv) {
    this.rootView = rootView;
    this.pickedFriendsRv = pickedFriendsRv;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    // Returned as NestedScrollableHost rather than ConstraintLayout, since that is the root type
    // bind casts to.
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
    // Needs a non-null parent when attachToParent is true; the root is added here because
    // inflation above used attach false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkPickedFriendsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.picked_friends_rv;
      RecyclerView pickedFriendsRv = ViewBindings.findChildViewById(rootView, id);
      if (pickedFriendsRv == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException, even when
      // pickedFriendsRv was found.
      return new KakaoSdkPickedFriendsViewBinding((NestedScrollableHost) rootView, pickedFriendsRv
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when picked_friends_rv, the sole id checked, is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
