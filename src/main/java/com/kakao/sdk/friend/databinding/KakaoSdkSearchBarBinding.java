/*
 * Binds the kakao_sdk_search_bar layout to typed fields. Either inflate overload builds the view
 * tree and passes it to bind, which looks up four required child views by id and wraps them with
 * the root. A missing child makes bind throw rather than return a binding with a null field.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class KakaoSdkSearchBarBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View placeholderMarginView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final ConstraintLayout searchBarBackground;

  @NonNull
  public final ConstraintLayout searchBarDeleteBtn;

  private KakaoSdkSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View placeholderMarginView, @NonNull EditText searchBar,
      @NonNull ConstraintLayout searchBarBackground,
      @NonNull ConstraintLayout searchBarDeleteBtn) {
    this.rootView = rootView;
    this.placeholderMarginView = placeholderMarginView;
    this.searchBar = searchBar;
    this.searchBarBackground = searchBarBackground;
    this.searchBarDeleteBtn = searchBarDeleteBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens below. A non-null parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.kakao_sdk_search_bar, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they check and fail exactly as bind does.
    return bind(root);
  }

  @NonNull
  public static KakaoSdkSearchBarBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and stop at the first absent view, so only that one is reported.
    missingId: {
      id = R.id.placeholder_margin_view;
      View placeholderMarginView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderMarginView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      ConstraintLayout searchBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = R.id.search_bar_delete_btn;
      ConstraintLayout searchBarDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDeleteBtn == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new KakaoSdkSearchBarBinding((ConstraintLayout) rootView, placeholderMarginView,
          searchBar, searchBarBackground, searchBarDeleteBtn);
    }
    // Turns the numeric id into its full resource name, e.g. the search_bar id gives a name ending
    // in id/search_bar, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
