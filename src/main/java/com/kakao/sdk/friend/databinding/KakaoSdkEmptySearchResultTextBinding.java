/*
 * Binds the empty-search-result layout, whose root is a LinearLayout rather than the
 * ConstraintLayout used by the other picker layouts, and exposes its single TextView. Inflation
 * and binding follow the same steps as the sibling bindings. The root's declared type is what
 * getRoot and the cast in bind rely on.
 */
package com.kakao.sdk.friend.databinding;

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

public final class KakaoSdkEmptySearchResultTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptySearchResultText;

  private KakaoSdkEmptySearchResultTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptySearchResultText) {
    this.rootView = rootView;
    this.emptySearchResultText = emptySearchResultText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers get the concrete root without
    // casting.
    return rootView;
  }

  @NonNull
  public static KakaoSdkEmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkEmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching ensures the view handed to bind is this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.kakao_sdk_empty_search_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkEmptySearchResultTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_search_result_text;
      // A missing empty_search_result_text is the only failure bind checks for; it breaks out to
      // the throw below.
      TextView emptySearchResultText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchResultText == null) {
        break missingId;
      }

      // If the layout root is changed from a LinearLayout, this cast fails with a
      // ClassCastException.
      return new KakaoSdkEmptySearchResultTextBinding((LinearLayout) rootView,
          emptySearchResultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
