/*
 * Binds the search_bar layout: inflate builds it and bind finds the text field, its background
 * container and the delete icon by id under the root, keeping them as public fields. Lookups run
 * in a fixed order and the first missing one aborts with an exception naming that id, so no
 * binding is built with a null view.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final ConstraintLayout searchBarBackground;

  @NonNull
  public final ImageView searchBarDeleteBtn;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText searchBar,
      @NonNull ConstraintLayout searchBarBackground, @NonNull ImageView searchBarDeleteBtn) {
    this.rootView = rootView;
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
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params size the root without adding it; addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; if both the
    // background and the delete icon are missing, the message names search_bar_background because
    // it is checked earlier.
    missingId: {
      id = R.id.search_bar;
      EditText searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_background;
      // findViewById searches the root and its children, so this inner container is found apart
      // from the root itself.
      ConstraintLayout searchBarBackground = rootView.findViewById(id);
      if (searchBarBackground == null) {
        break missingId;
      }

      id = R.id.search_bar_delete_btn;
      ImageView searchBarDeleteBtn = rootView.findViewById(id);
      if (searchBarDeleteBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after all lookups
      // passed.
      return new SearchBarBinding((ConstraintLayout) rootView, searchBar, searchBarBackground,
          searchBarDeleteBtn);
    }
    // Reached only through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
