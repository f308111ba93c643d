/*
 * Binds the fragment_friend_picker layout, combining two nested bindings with a plain view: the
 * empty_friend_view subtree goes through EmptyFriendViewBinding.bind and the error_retry_view
 * subtree through ErrorRetryLayoutBinding.bind, and main_layout is exposed as a LinearLayout. Each
 * nested bind runs right after its own root is found, so the inner views are validated before the
 * next outer lookup. The result is one object whose fields reach every view of the fragment
 * layout, including those inside the two included parts.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class FragmentFriendPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyFriendViewBinding emptyFriendView;

  @NonNull
  public final ErrorRetryLayoutBinding errorRetryView;

  @NonNull
  public final LinearLayout mainLayout;

  private FragmentFriendPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyFriendViewBinding emptyFriendView,
      @NonNull ErrorRetryLayoutBinding errorRetryView, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.emptyFriendView = emptyFriendView;
    this.errorRetryView = errorRetryView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_friend_view;
      // The included subtree is fetched as a plain View because only the nested binding needs its
      // concrete type.
      View emptyFriendView = rootView.findViewById(id);
      if (emptyFriendView == null) {
        break missingId;
      }
      // If the included part lacks empty_friend_image, the nested bind throws with that inner id,
      // and this method's lookups stop there.
      EmptyFriendViewBinding binding_emptyFriendView = EmptyFriendViewBinding.bind(emptyFriendView);

      id = R.id.error_retry_view;
      View errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }
      // Like the call above, ErrorRetryLayoutBinding.bind checks its three inner views in order
      // and throws on the first one absent, before main_layout is looked up.
      ErrorRetryLayoutBinding binding_errorRetryView = ErrorRetryLayoutBinding.bind(errorRetryView);

      id = R.id.main_layout;
      // main_layout is checked last, so it is reported only when both included parts bound
      // successfully.
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // The nested bindings are stored as objects, so callers reach inner views through them, such
      // as errorRetryView.refreshButton.
      return new FragmentFriendPickerBinding((ConstraintLayout) rootView, binding_emptyFriendView,
          binding_errorRetryView, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
