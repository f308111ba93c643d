/*
 * Holds the views of one row under a ConstraintLayout root: a radio button, name and sub text, and
 * a SquircleImageView picture. The constructor only stores them. getLayout returns the same root
 * as getRoot, keeping its ConstraintLayout type.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.friend.view.SquircleImageView;

public final class SquircleItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatRadioButton radioButton;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final SquircleImageView profileImage;
   @NonNull
   public final TextView subText;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public SquircleItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton, @NonNull TextView nameText, @NonNull SquircleImageView profileImage, @NonNull TextView subText) {
      this.rootView = rootView;
      this.radioButton = radioButton;
      this.nameText = nameText;
      this.profileImage = profileImage;
      this.subText = subText;
   }

   @NonNull
   public ConstraintLayout getLayout() {
      return this.rootView;
   }
}
