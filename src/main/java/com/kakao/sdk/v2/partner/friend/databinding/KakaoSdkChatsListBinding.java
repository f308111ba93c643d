/*
 * Binds the kakao_sdk_chats_list layout and exposes its RecyclerView through a final field. The
 * inflate overloads create the view tree and pass it to bind. bind checks for the list by ID,
 * casts the root to ConstraintLayout, and throws if the list is absent. The same instance is
 * returned by getRoot for the whole life of the binding.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kakao.sdk.v2.partner.friend.R;

public final class KakaoSdkChatsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatsList;

  private KakaoSdkChatsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatsList) {
    this.rootView = rootView;
    this.chatsList = chatsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkChatsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkChatsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kakao_sdk_chats_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkChatsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before the lookup means a failed lookup leaves the exact missing ID here for
      // getResourceName to turn into a readable name.
      id = R.id.chats_list;
      RecyclerView chatsList = rootView.findViewById(id);
      if (chatsList == null) {
        break missingId;
      }

      // The root is cast without a check, so this layout's root element must be a
      // ConstraintLayout.
      return new KakaoSdkChatsListBinding((ConstraintLayout) rootView, chatsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
