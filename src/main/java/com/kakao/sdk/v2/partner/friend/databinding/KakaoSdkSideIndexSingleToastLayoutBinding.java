/*
 * Binds the side-index toast layout, a FrameLayout root with one ImageView and one TextView. bind
 * resolves both children by ID and returns them as final fields. The inflate overloads load the
 * layout and pass its root to bind, so every path yields a fully resolved binding or an exception.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class KakaoSdkSideIndexSingleToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toastIv;

  @NonNull
  public final TextView toastTv;

  private KakaoSdkSideIndexSingleToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView toastIv, @NonNull TextView toastTv) {
    this.rootView = rootView;
    this.toastIv = toastIv;
    this.toastTv = toastTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkSideIndexSingleToastLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkSideIndexSingleToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_side_index_single_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkSideIndexSingleToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    // toast_iv is checked before toast_tv, so when both are missing the exception names toast_iv.
    missingId: {
      id = R.id.toast_iv;
      ImageView toastIv = rootView.findViewById(id);
      if (toastIv == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = rootView.findViewById(id);
      if (toastTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching getRoot's return type; a different root type
      // throws ClassCastException here.
      return new KakaoSdkSideIndexSingleToastLayoutBinding((FrameLayout) rootView, toastIv,
          toastTv);
    }
    // The message joins a fixed prefix with the resource name of the ID that id held when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
