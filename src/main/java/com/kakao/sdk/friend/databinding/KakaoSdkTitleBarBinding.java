/*
 * Binds the kakao_sdk_title_bar layout, a back button, title, picked-count text and a done button
 * inside its own layout, to typed fields. Inflating always goes through bind, which finds the five
 * children by id in a fixed order and throws on the first one missing, so a returned binding has
 * every field set.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class KakaoSdkTitleBarBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot.
   */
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
    // No parent: the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.kakao_sdk_title_bar, parent, false);
    if (attachToParent) {
      // Attaching is only valid with a non-null parent.
      parent.addView(root);
    }
    // Shares bind's checks, so an inflated layout missing a child throws here too.
    return bind(root);
  }

  @NonNull
  public static KakaoSdkTitleBarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run back_btn, done_btn, done_btn_layout, picked_count_tv, title; e.g. if done_btn and
    // title are both absent, only done_btn is reported.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.done_btn_layout;
      ConstraintLayout doneBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnLayout == null) {
        break missingId;
      }

      id = R.id.picked_count_tv;
      TextView pickedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (pickedCountTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new KakaoSdkTitleBarBinding((ConstraintLayout) rootView, backBtn, doneBtn,
          doneBtnLayout, pickedCountTv, title);
    }
    // Resolves the failing id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
