/*
 * Binds the friend picker fragment layout, which has the same shape as the chat picker's: an
 * EmptyView shown when there are no friends, an error-retry section bound through its own binding
 * class, and a main LinearLayout. bind resolves the empty view, then the retry section, then the
 * main layout. It throws on the first one missing, and an inner view missing from the retry
 * section fails inside the nested bind.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.EmptyView;

public final class KakaoSdkFragmentFriendPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyFriendView;

  @NonNull
  public final KakaoSdkErrorRetryLayoutBinding errorRetryView;

  @NonNull
  public final LinearLayout mainLayout;

  private KakaoSdkFragmentFriendPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyFriendView, @NonNull KakaoSdkErrorRetryLayoutBinding errorRetryView,
      @NonNull LinearLayout mainLayout) {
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
  public static KakaoSdkFragmentFriendPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkFragmentFriendPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the returned view as this layout's root; when attachToParent is true a
    // non-null parent is required for addView.
    View root = inflater.inflate(R.layout.kakao_sdk_fragment_friend_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkFragmentFriendPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // empty_friend_view is checked first, so its absence is reported ahead of any problem in the
      // retry section or main layout.
      id = R.id.empty_friend_view;
      EmptyView emptyFriendView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFriendView == null) {
        break missingId;
      }

      id = R.id.error_retry_view;
      // Only the retry section's root is located here; the nested binding below must find its
      // three inner views under it.
      View errorRetryView = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryView == null) {
        break missingId;
      }
      // This call throws on its own if the retry section is incomplete, so the error does not
      // reach the labeled block's handler.
      KakaoSdkErrorRetryLayoutBinding binding_errorRetryView = KakaoSdkErrorRetryLayoutBinding.bind(errorRetryView);

      // main_layout is the last lookup; reaching the return means every field, nested binding
      // included, is non-null.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The casted root and the three resolved parts are passed in lookup order to the private
      // constructor.
      return new KakaoSdkFragmentFriendPickerBinding((ConstraintLayout) rootView, emptyFriendView,
          binding_errorRetryView, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
