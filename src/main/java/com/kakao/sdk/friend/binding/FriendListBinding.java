/*
 * Pairs a RecyclerView with the ConstraintLayout that contains it. getRoot returns the container,
 * not the list, and the constructor only stores the two views.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FriendListBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public FriendListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }
}
