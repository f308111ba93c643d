/*
 * Pairs a RecyclerView with a SideIndexView under one ConstraintLayout root. The constructor only
 * stores the three views, and getRoot returns the root.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.view.SideIndexView;

public final class SideIndexBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final SideIndexView sideIndexView;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public SideIndexBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SideIndexView sideIndexView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.sideIndexView = sideIndexView;
   }
}
