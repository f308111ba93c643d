/*
 * View binding for the empty-search-result layout: a LinearLayout root holding one TextView.
 * inflate builds the view, attaches it if asked, looks the text view up by ID and fails with a
 * named error when it is absent.
 */
package com.kakao.sdk.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class EmptySearchResultBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;
   @NonNull
   public final TextView emptyText;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public EmptySearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
      this.rootView = rootView;
      this.emptyText = emptyText;
   }

   @NonNull
   public static EmptySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout params only; attachment happens by hand in the next step.
      View view = inflater.inflate(R.layout.kakao_sdk_empty_search_result_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      int id;
      TextView emptyText;
      // id is assigned inside the condition so the failure path below can name the resource that
      // was looked for.
      if ((emptyText = (TextView) ViewBindings.findChildViewById(view, id = R.id.empty_search_result_text)) != null) {
         // The root is cast to LinearLayout, so a root of another type throws ClassCastException
         // here.
         return new EmptySearchResultBinding((LinearLayout)view, emptyText);
      }
      // Reached only when the text view is missing. The exception message carries that ID's full
      // resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public LinearLayout getLayout() {
      return this.rootView;
   }
}
