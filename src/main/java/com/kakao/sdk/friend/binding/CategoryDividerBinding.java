/*
 * View binding for the category-divider layout, whose LinearLayout root is its only bound view.
 * inflate builds the binding from the layout resource. getRoot and getLayout return that same
 * root, getLayout keeping its LinearLayout type.
 */
package com.kakao.sdk.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.R;

public final class CategoryDividerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public View getRoot() {
      return this.root;
   }

   public CategoryDividerBinding(@NonNull LinearLayout rootView) {
      this.root = rootView;
   }

   @NonNull
   public static CategoryDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the layout params can be resolved, but attach is false. The view
      // is added below only when asked.
      View view = inflater.inflate(R.layout.kakao_sdk_category_divider, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true, or this throws.
         parent.addView(view);
      }

      if (view != null) {
         return new CategoryDividerBinding((LinearLayout)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @NonNull
   public LinearLayout getLayout() {
      return this.root;
   }
}
