/*
 * Binds the kakao_sdk_side_index_single_toast_layout layout, an image and a text view under a
 * FrameLayout root, to typed fields. The inflate overloads build the tree and hand it to bind,
 * which finds both children by id or throws naming the first one absent.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class KakaoSdkSideIndexSingleToastLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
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
  public static KakaoSdkSideIndexSingleToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkSideIndexSingleToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done below only when asked.
    View root = inflater.inflate(R.layout.kakao_sdk_side_index_single_toast_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkSideIndexSingleToastLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // toast_iv is checked before toast_tv, so if both are absent the error names toast_iv.
    missingId: {
      id = R.id.toast_iv;
      ImageView toastIv = ViewBindings.findChildViewById(rootView, id);
      if (toastIv == null) {
        break missingId;
      }

      id = R.id.toast_tv;
      TextView toastTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new KakaoSdkSideIndexSingleToastLayoutBinding((FrameLayout) rootView, toastIv, toastTv);
    }
    // Resolves the id to a name such as one ending in id/toast_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
