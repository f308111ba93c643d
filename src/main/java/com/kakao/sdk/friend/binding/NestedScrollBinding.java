/*
 * Pairs a RecyclerView with its NestedScrollableHost root. getRoot returns the host rather than
 * the list, and the constructor only stores the two views.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.view.NestedScrollableHost;

public final class NestedScrollBinding implements ViewBinding {
   @NonNull
   public final NestedScrollableHost rootView;
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public NestedScrollBinding(@NonNull NestedScrollableHost rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }
}
