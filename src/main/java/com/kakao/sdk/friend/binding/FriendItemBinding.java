/*
 * Holds the views of one friend row under a ConstraintLayout root: a radio button, name and sub
 * text, and profile and check images. The constructor only stores the views it is given. getLayout
 * returns the same root as getRoot, keeping its ConstraintLayout type.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FriendItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatRadioButton radioButton;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final ImageView profileImage;
   @NonNull
   public final ImageView checkImage;
   @NonNull
   public final TextView subText;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public FriendItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton, @NonNull TextView nameText, @NonNull ImageView profileImage, @NonNull ImageView checkImage, @NonNull TextView subText) {
      this.rootView = rootView;
      this.radioButton = radioButton;
      this.nameText = nameText;
      this.profileImage = profileImage;
      this.checkImage = checkImage;
      this.subText = subText;
   }

   @NonNull
   public ConstraintLayout getLayout() {
      return this.rootView;
   }
}
