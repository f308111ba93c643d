/*
 * Binds the tabbed picker fragment layout: two TextView tabs for chats and friends, an EmptyView,
 * a ViewPager2 pager, a TabLayout and a title bar that is bound through a nested binding. bind
 * resolves the six views in a fixed order, which decides which id an error names when several are
 * missing. The title bar's inner views are checked by the nested bind last, just before the
 * binding is built. Any instance returned therefore has every view and the nested binding in
 * place.
 */
package com.kakao.sdk.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.R;
import com.kakao.sdk.friend.view.EmptyView;

public final class KakaoSdkFragmentTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chatTab;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final TextView friendTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final KakaoSdkTitleBarBinding titleLayout;

  private KakaoSdkFragmentTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chatTab,
      @NonNull EmptyView emptyView, @NonNull TextView friendTab, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull KakaoSdkTitleBarBinding titleLayout) {
    this.rootView = rootView;
    this.chatTab = chatTab;
    this.emptyView = emptyView;
    this.friendTab = friendTab;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KakaoSdkFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KakaoSdkFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root, not parent, is what bind receives, which is why attach is passed as false and
    // addView handles attaching.
    View root = inflater.inflate(R.layout.kakao_sdk_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KakaoSdkFragmentTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the order chat_tab, empty_view, friend_tab, pager, tab_layout,
      // title_layout; for example, with both friend_tab and pager missing, the message names
      // friend_tab.
      id = R.id.chat_tab;
      TextView chatTab = ViewBindings.findChildViewById(rootView, id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.friend_tab;
      TextView friendTab = ViewBindings.findChildViewById(rootView, id);
      if (friendTab == null) {
        break missingId;
      }

      id = R.id.pager;
      // The pager and tab layout are only located here; nothing in this binding connects them to
      // each other.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout comes from the Material Components library, so that library must be on the
      // classpath for this lookup's type.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Like the retry section in the picker layouts, the title bar is fetched as a plain View and
      // passed to its own binding.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // A title bar missing one of its inner views throws from this nested bind with that inner
      // id, after all other lookups here have passed.
      KakaoSdkTitleBarBinding binding_titleLayout = KakaoSdkTitleBarBinding.bind(titleLayout);

      // The titleLayout field holds the nested binding object, giving callers typed access to the
      // title bar's own views through it.
      return new KakaoSdkFragmentTabBinding((ConstraintLayout) rootView, chatTab, emptyView,
          friendTab, pager, tabLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
