/*
 * Holds a ConstraintLayout root, an EmptyView and a LinearLayout content area. The constructor
 * only stores the views it is given, and getRoot returns the root.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.view.EmptyView;

public final class EmptyViewBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final EmptyView emptyView;
   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   /**
    * All views must already be found by the caller.
    */
   public EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyView emptyView, @NonNull ErrorLayoutBinding errorLayout, @NonNull LinearLayout contentLayout) {
      this.rootView = rootView;
      this.emptyView = emptyView;
      this.contentLayout = contentLayout;
   }
}
