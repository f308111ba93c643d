/*
 * Binds an already inflated view as the error layout. bind requires the error container, the
 * message text and the refresh button to be present by ID, then wraps the view. Only the
 * ConstraintLayout root is kept, and getRoot returns it.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class ErrorLayoutBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public ErrorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout errorLayout, @NonNull TextView errorMessage, @NonNull ImageButton refreshButton) {
      this.rootView = rootView;
   }

   @NonNull
   public static ErrorLayoutBinding bind(@NonNull View view) {
      int id;
      LinearLayout errorLayout;
      TextView errorMessage;
      ImageButton refreshButton;
      // The && chain stops at the first missing view, leaving id at that view's ID. For example,
      // if error_layout is found but error_message is not, id holds R.id.error_message when the
      // exception below is built.
      if ((errorLayout = (LinearLayout) ViewBindings.findChildViewById(view, id = R.id.error_layout)) != null
            && (errorMessage = (TextView) ViewBindings.findChildViewById(view, id = R.id.error_message)) != null
            && (refreshButton = (ImageButton) ViewBindings.findChildViewById(view, id = R.id.refresh_button)) != null) {
         // The view itself is cast to ConstraintLayout, so a root of another type throws
         // ClassCastException.
         return new ErrorLayoutBinding((ConstraintLayout)view, errorLayout, errorMessage, refreshButton);
      }
      // Reached only when one of the three lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
