/*
 * Binds the friends_list layout, exposing the RecyclerView friends_list and the SideIndexView
 * sideIv under a ConstraintLayout root. inflate creates the tree and delegates to bind, which
 * checks friends_list first and sideIv second. The instance then gives typed access to both
 * without further lookups.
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

public final class FriendsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView friendsList;

  @NonNull
  public final SideIndexView sideIv;

  private FriendsListBinding(@NonNull ConstraintLayout rootView,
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
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment happens only through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friends_list;
      // findViewById is generic, so the result is cast by assignment; a view with this id of
      // another type throws ClassCastException here rather than the missing-view error.
      RecyclerView friendsList = rootView.findViewById(id);
      if (friendsList == null) {
        break missingId;
      }

      id = R.id.sideIv;
      // The same assignment cast applies to SideIndexView, so the view under sideIv must be that
      // class or a subclass.
      SideIndexView sideIv = rootView.findViewById(id);
      if (sideIv == null) {
        break missingId;
      }

      return new FriendsListBinding((ConstraintLayout) rootView, friendsList, sideIv);
    }
    // id holds whichever of the two lookups failed, so the message names exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
