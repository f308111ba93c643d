/*
 * Binds the title_bar layout: inflate builds the layout and passes its root to bind, which looks
 * up the back button, done button, its container, the picked count text and the title by id. The
 * lookups run in a fixed order and each found view becomes a public field; the first id that is
 * missing stops the lookups and throws with that id's name, so a returned binding never holds a
 * null view.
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

public final class TitleBarBinding implements ViewBinding {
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

  private TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn,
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
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching is left to addView below, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // id is updated before each lookup, so a break leaves the missing one in it; if done_btn and
    // title are both missing, the message names done_btn because it comes second of five and title
    // last.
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
      // doneBtnLayout is a separate container from doneBtn, looked up on its own and required like
      // the others.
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

      // All five lookups passed; the cast still throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new TitleBarBinding((ConstraintLayout) rootView, backBtn, doneBtn, doneBtnLayout,
          pickedCountTv, title);
    }
    // The numeric id becomes its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
