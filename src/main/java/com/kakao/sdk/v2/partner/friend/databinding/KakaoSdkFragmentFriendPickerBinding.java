/*
 * Binds the kakao_sdk_fragment_friend_picker layout, exposing an EmptyView, a nested retry-layout
 * binding, and a main LinearLayout. The inflate overloads create the tree and defer to bind. bind
 * resolves empty_friend_view, then error_retry_view, then main_layout. The included retry view is
 * wrapped by KakaoSdkErrorRetryLayoutBinding.bind as soon as it is found. The first missing ID,
 * whether at this level or inside the nested layout, ends binding with a NullPointerException.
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

import com.kakao.sdk.partner.friend.view.EmptyView;
import com.kakao.sdk.v2.partner.friend.R;

public final class KakaoSdkFragmentFriendPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyFriendView;

  /**
   * Unlike the other fields, this is a binding object, so getting to the retry button or the
   * message goes one level deeper through its own public fields.
   */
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
    // With attach set to false the parent only supplies layout parameters, and when attachToParent
    // is true the parent is added to explicitly and must therefore be non-null.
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
      id = R.id.empty_friend_view;
      EmptyView emptyFriendView = rootView.findViewById(id);
      if (emptyFriendView == null) {
        break missingId;
      }

      id = R.id.error_retry_view;
      View errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }
      // Binding the included view here means its three children are checked before main_layout, so
      // for example a missing refresh_button is reported even when main_layout is also absent.
      KakaoSdkErrorRetryLayoutBinding errorRetryViewBinding = KakaoSdkErrorRetryLayoutBinding.bind(errorRetryView);

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      return new KakaoSdkFragmentFriendPickerBinding((ConstraintLayout) rootView, emptyFriendView,
          errorRetryViewBinding, mainLayout);
    }
    // id keeps whichever assignment came just before the failed lookup, and getResourceName turns
    // that value into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
