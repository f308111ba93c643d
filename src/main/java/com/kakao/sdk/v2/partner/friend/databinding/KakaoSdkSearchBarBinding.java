/*
 * Binds the search bar layout: a ConstraintLayout root containing a spacer View, an EditText, and
 * two nested ConstraintLayouts named as the background and the delete button. The inflate
 * overloads load the layout and pass its root to bind. bind looks up the four children in order
 * and returns them as final public fields, or throws a NullPointerException naming the first ID it
 * could not find.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class KakaoSdkSearchBarBinding implements ViewBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while attaching is left to
    // the branch below. Calling with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.kakao_sdk_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById, so a break leaves the failing ID in it. For
    // instance, if search_bar_background is absent, placeholder_margin_view and search_bar are
    // found and the message names search_bar_background.
    missingId: {
      id = R.id.placeholder_margin_view;
      View placeholderMarginView = rootView.findViewById(id);
      if (placeholderMarginView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      ConstraintLayout searchBarBackground = rootView.findViewById(id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = R.id.search_bar_delete_btn;
      ConstraintLayout searchBarDeleteBtn = rootView.findViewById(id);
      if (searchBarDeleteBtn == null) {
        break missingId;
      }

      return new KakaoSdkSearchBarBinding((ConstraintLayout) rootView, placeholderMarginView,
          searchBar, searchBarBackground, searchBarDeleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
