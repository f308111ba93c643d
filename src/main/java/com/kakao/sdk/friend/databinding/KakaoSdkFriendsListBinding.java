/*
 * Binds the kakao_sdk_friends_list layout to typed fields: its ConstraintLayout root, a
 * RecyclerView and a SideIndexView. Both inflate overloads end in bind. bind looks up each child
 * by id and either builds the instance or throws, naming the first id it could not find. The
 * fields are final and set once, so a binding never points at different views later.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.SideIndexView;

public final class KakaoSdkFriendsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final SideIndexView sideIv;

  private KakaoSdkFriendsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView friendsList, @NonNull SideIndexView sideIv) {
    this.rootView = rootView;
    this.friendsList = friendsList;
    this.sideIv = sideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attach stays false so the
    // inflated root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.kakao_sdk_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkFriendsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order. If friends_list is absent, id still holds R.id.friends_list at
    // the break, and sideIv is never looked up.
    missingId: {
      id = R.id.friends_list;
      RecyclerView friendsList = ViewBindings.findChildViewById(rootView, id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.sideIv;
      SideIndexView sideIv = ViewBindings.findChildViewById(rootView, id);
      if (sideIv == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new KakaoSdkFriendsListBinding((ConstraintLayout) rootView, friendsList, sideIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
