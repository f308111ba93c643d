/*
 * Wraps the friends-list layout, a ConstraintLayout root holding a RecyclerView and a
 * SideIndexView, in a ViewBinding. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind looks up
 * each child by ID once and keeps the references in final fields, so later code does not need to
 * repeat the lookups.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.partner.friend.view.SideIndexView;
import com.kakao.sdk.v2.partner.friend.R;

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
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Attaching happens below only when the caller asks for it, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.kakao_sdk_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkFriendsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friends_list;
      RecyclerView friendsList = rootView.findViewById(id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.sideIv;
      SideIndexView sideIv = rootView.findViewById(id);
      if (sideIv == null) {
        break missingId;
      }

      return new KakaoSdkFriendsListBinding((ConstraintLayout) rootView, friendsList, sideIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
