/*
 * Binds the error_retry_layout layout and exposes the LinearLayout error_layout, the TextView
 * error_message and the ImageButton refresh_button under a ConstraintLayout root. bind looks the
 * three views up one after another and stops at the first absent one, reporting it by resource
 * name. FragmentFriendPickerBinding.bind reuses this method on its error_retry_view subtree, so a
 * missing view here surfaces from that binding too.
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

public final class ErrorRetryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageButton refreshButton;

  private ErrorRetryLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ErrorRetryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; parent is only used for layout parameters and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.error_retry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorRetryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order error_layout, error_message, refresh_button; for example, if only
      // refresh_button is absent, the first two succeed, id is R.id.refresh_button when the block
      // exits, and the message names that resource.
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

      // Reached only when all three lookups returned non-null views, matching the @NonNull fields.
      return new ErrorRetryLayoutBinding((ConstraintLayout) rootView, errorLayout, errorMessage,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
