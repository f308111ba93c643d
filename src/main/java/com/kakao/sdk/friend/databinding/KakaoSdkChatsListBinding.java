/*
 * Binds the layout that holds the chat list and exposes its RecyclerView alongside the
 * ConstraintLayout root. The inflate overloads lead into bind. That method resolves the list by
 * id, checks it once and returns a binding, or throws naming the missing id, so callers can use
 * chatsList without null checks.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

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
    // Attaching is left to the addView call below, so the return value is always the inflated
    // root, whatever attachToParent is.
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
      // chats_list is the only required view here, so a null lookup for it is the only path to the
      // exception.
      id = R.id.chats_list;
      RecyclerView chatsList = ViewBindings.findChildViewById(rootView, id);
      if (chatsList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, not the missing-view exception.
      return new KakaoSdkChatsListBinding((ConstraintLayout) rootView, chatsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
