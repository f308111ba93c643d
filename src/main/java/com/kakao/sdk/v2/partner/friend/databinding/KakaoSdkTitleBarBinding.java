/*
 * Wraps a title-bar layout so callers get typed references to its back button, done button and its
 * container, picked-count text and title, instead of looking each one up themselves. Callers
 * either inflate the layout through one of the two inflate methods or hand an existing view to
 * bind, and both routes end in bind.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class KakaoSdkTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final ConstraintLayout doneBtnLayout;

  @NonNull
  public final TextView pickedCountTv;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to create an instance, and bind only calls it after every
   * lookup has returned a view.
   */
  private KakaoSdkTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView doneBtn, @NonNull ConstraintLayout doneBtnLayout,
      @NonNull TextView pickedCountTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.doneBtn = doneBtn;
    this.doneBtnLayout = doneBtnLayout;
    this.pickedCountTv = pickedCountTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.kakao_sdk_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkTitleBarBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.done_btn_layout;
      ConstraintLayout doneBtnLayout = rootView.findViewById(id);
      if (doneBtnLayout == null) {
        break missingId;
      }

      id = R.id.picked_count_tv;
      TextView pickedCountTv = rootView.findViewById(id);
      if (pickedCountTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new KakaoSdkTitleBarBinding((ConstraintLayout) rootView, backBtn, doneBtn,
          doneBtnLayout, pickedCountTv, title);
    }
    // Turns the numeric id of the first view not found into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
