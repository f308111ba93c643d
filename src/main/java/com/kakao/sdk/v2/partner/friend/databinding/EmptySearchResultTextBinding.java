/*
 * Binds the empty_search_result_text layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by most sibling bindings, and exposes the TextView
 * empty_search_result_text. inflate creates the tree and delegates to bind, which validates the
 * single required view. Construction fails unless both the root type and the child match.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class EmptySearchResultTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptySearchResultText;

  private EmptySearchResultTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptySearchResultText) {
    this.rootView = rootView;
    this.emptySearchResultText = emptySearchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build proper layout
    // parameters without adding the view twice.
    View root = inflater.inflate(R.layout.empty_search_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchResultTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so id always names empty_search_result_text when the error path
      // is reached.
      id = R.id.empty_search_result_text;
      TextView emptySearchResultText = rootView.findViewById(id);
      if (emptySearchResultText == null) {
        break missingId;
      }

      // Casting to LinearLayout here means a layout whose root is any other type fails with
      // ClassCastException rather than the missing-view error.
      return new EmptySearchResultTextBinding((LinearLayout) rootView, emptySearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
