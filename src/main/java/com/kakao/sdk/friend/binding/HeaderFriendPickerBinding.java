/*
 * View binding for the friend-picker header: a ConstraintLayout root with a title TextView.
 * inflate builds the view, attaches it if asked, looks the title up by ID and throws a named error
 * when it is absent.
 */
package com.kakao.sdk.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class HeaderFriendPickerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView titleText;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public HeaderFriendPickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.titleText = titleText;
   }

   @NonNull
   public static HeaderFriendPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params only; attachment happens by hand below.
      View view = inflater.inflate(R.layout.kakao_sdk_header_friend_picker, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(view);
      }

      int id;
      TextView titleText;
      // id is set inside the condition so the failure path can report which resource was missing.
      if ((titleText = (TextView) ViewBindings.findChildViewById(view, id = R.id.title_tv)) != null) {
         // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
         return new HeaderFriendPickerBinding((ConstraintLayout)view, titleText);
      }
      // Reached only when title_tv is not found.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public ConstraintLayout getLayout() {
      return this.rootView;
   }
}
