/*
 * Binds the chat picker fragment layout: an EmptyView for the no-chats state, an error-retry
 * section with its own nested binding, and a main LinearLayout. bind walks these in a fixed order.
 * The error-retry view is handed to the nested binding's bind right after it is found, so that
 * binding's own checks run before main_layout is looked up. Any missing view, here or inside the
 * nested layout, ends in an exception naming that view.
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

public final class KakaoSdkFragmentChatPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyChatView;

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
      // EmptyView is a custom view type, so the element with this id in the layout must be that
      // class for the lookup to yield it.
      EmptyView emptyChatView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatView == null) {
        break missingId;
      }

      id = R.id.error_retry_view;
      // The error-retry section is first fetched as a plain View; its inner views are resolved by
      // the nested bind rather than here.
      View errorRetryView = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryView == null) {
        break missingId;
      }
      // If the included layout lacks error_layout, error_message or refresh_button, the nested
      // bind throws, naming that inner id, before main_layout is checked.
      KakaoSdkErrorRetryLayoutBinding binding_errorRetryView = KakaoSdkErrorRetryLayoutBinding.bind(errorRetryView);

      // Because the nested bind runs first, a layout missing both an inner retry view and
      // main_layout reports the inner view.
      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The stored errorRetryView field is the nested binding object, not the raw View, so callers
      // reach its message and button through it.
      return new KakaoSdkFragmentChatPickerBinding((ConstraintLayout) rootView, emptyChatView,
          binding_errorRetryView, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
