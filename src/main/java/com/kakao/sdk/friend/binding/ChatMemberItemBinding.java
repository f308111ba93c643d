/*
 * Holds the views of one chat-member row: a ConstraintLayout root, a radio button and the name
 * text. getLayout returns the same root as getRoot, typed as ConstraintLayout for callers that
 * need that class rather than View.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ChatMemberItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final AppCompatRadioButton radioButton;
   @NonNull
   public final TextView nameText;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public ChatMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRadioButton radioButton, @NonNull ImageView imageView, @NonNull TextView nameText) {
      this.rootView = rootView;
      this.radioButton = radioButton;
      this.nameText = nameText;
   }

   @NonNull
   public ConstraintLayout getLayout() {
      return this.rootView;
   }
}
