/*
 * Binds the error-and-retry layout, exposing the LinearLayout that wraps the error, its message
 * TextView and the ImageButton used to refresh. Besides its own inflate path, its bind is called
 * by the chat and friend picker bindings on a view found inside their layouts, so a failure here
 * surfaces from those bindings too. A returned instance has all three views resolved.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class KakaoSdkErrorRetryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageButton refreshButton;

  private KakaoSdkErrorRetryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorMessage,
      @NonNull ImageButton refreshButton) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkErrorRetryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkErrorRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the returned view as this layout's root; addView below does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.kakao_sdk_error_retry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkErrorRetryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three lookups run in order: error_layout, then error_message, then refresh_button. The
      // first one missing ends the search, and its id is reported.
      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // errorMessage is looked up from the root, not from errorLayout, so it only has to be
      // somewhere under the root.
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // refresh_button is the last required view; passing this check means every field can be
      // filled.
      id = R.id.refresh_button;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the nested callers pass in the view
      // they found, so that view must also satisfy this cast.
      return new KakaoSdkErrorRetryLayoutBinding((ConstraintLayout) rootView, errorLayout,
          errorMessage, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
