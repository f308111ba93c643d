/*
 * Binds the kakao_sdk_empty_search_result_text layout, whose root is a LinearLayout, to a holder
 * that exposes its single TextView. The inflate overloads produce the view tree and pass it to
 * bind. bind verifies that the text view is present, casts the root, and otherwise throws with the
 * missing ID's resource name.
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
    return rootView;
  }

  @NonNull
  public static KakaoSdkEmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkEmptySearchResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same result as
    // attaching directly, but it requires a non-null parent when attachToParent is true.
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
      TextView emptySearchResultText = rootView.findViewById(id);
      if (emptySearchResultText == null) {
        break missingId;
      }

      // Unlike most layouts in this package, this root is cast to LinearLayout, so getRoot returns
      // that type and the layout's root element must match it.
      return new KakaoSdkEmptySearchResultTextBinding((LinearLayout) rootView, emptySearchResultText);
    }
    // getResourceName converts the numeric ID left over from the failed lookup into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
