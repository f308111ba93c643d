/*
 * Binds the kakao_sdk_error_retry_layout layout and exposes its container, its message text, and
 * its refresh button. The inflate overloads build the tree and call bind. bind resolves the three
 * children in declaration order and stops at the first one that is absent. This binding is also
 * used from other bindings' bind methods to wrap an included retry view, so its lookups run
 * whenever those parents are bound.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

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

import com.kakao.sdk.v2.partner.friend.R;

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
    // Attach is false here, and the optional attach happens below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.kakao_sdk_error_retry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkErrorRetryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go error_layout, then error_message, then refresh_button, and the first null one
    // decides which ID the exception reports.
    missingId: {
      id = R.id.error_layout;
      LinearLayout errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageButton refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so any view handed in from an enclosing layout's
      // include must have that type as its root.
      return new KakaoSdkErrorRetryLayoutBinding((ConstraintLayout) rootView, errorLayout,
          errorMessage, refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
