/*
 * Holds the views of a profile row: a ConstraintLayout root, the name text and a SquircleImageView
 * for the picture. getLayout returns the same root as getRoot, typed as ConstraintLayout.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.view.SquircleImageView;

public final class ProfileItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final SquircleImageView profileImage;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public ProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView nameText, @NonNull SquircleImageView profileImage) {
      this.rootView = rootView;
      this.nameText = nameText;
      this.profileImage = profileImage;
   }

   @NonNull
   public ConstraintLayout getLayout() {
      return this.rootView;
   }
}
