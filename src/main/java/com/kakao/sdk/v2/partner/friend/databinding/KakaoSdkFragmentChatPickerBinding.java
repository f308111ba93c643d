/*
 * Binds the kakao_sdk_fragment_chat_picker layout, which includes a nested retry layout alongside
 * an EmptyView and a main LinearLayout. The inflate overloads build the tree and call bind. bind
 * looks up the children in order, and wraps the included retry view by calling
 * KakaoSdkErrorRetryLayoutBinding.bind before it checks main_layout. A missing direct child
 * produces this class's NullPointerException. A missing child inside the retry view produces the
 * nested binding's exception instead.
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

public final class KakaoSdkFragmentChatPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyChatView;

  /**
   * This field holds a nested binding rather than a View, so callers reach the retry views through
   * its fields and its getRoot.
   */
  @NonNull
  public final KakaoSdkErrorRetryLayoutBinding errorRetryView;

  @NonNull
  public final LinearLayout mainLayout;

  private KakaoSdkFragmentChatPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyChatView, @NonNull KakaoSdkErrorRetryLayoutBinding errorRetryView,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.emptyChatView = emptyChatView;
    this.errorRetryView = errorRetryView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkFragmentChatPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkFragmentChatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without being attached, and it is added to the
    // parent below only when asked, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.kakao_sdk_fragment_chat_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkFragmentChatPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_chat_view;
      EmptyView emptyChatView = rootView.findViewById(id);
      if (emptyChatView == null) {
        break missingId;
      }

      id = R.id.error_retry_view;
      View errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }
      // This nested bind runs before main_layout is checked, so a fault inside the included layout
      // is reported first, and that layout's root must be a ConstraintLayout or the cast inside
      // the nested bind throws.
      KakaoSdkErrorRetryLayoutBinding errorRetryViewBinding = KakaoSdkErrorRetryLayoutBinding.bind(errorRetryView);

      id = R.id.main_layout;
      LinearLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      return new KakaoSdkFragmentChatPickerBinding((ConstraintLayout) rootView, emptyChatView,
          errorRetryViewBinding, mainLayout);
    }
    // Only direct lookups reach this point, because errors from the nested bind are thrown from
    // inside that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
