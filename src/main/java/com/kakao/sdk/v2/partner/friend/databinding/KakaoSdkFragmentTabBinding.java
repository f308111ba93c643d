/*
 * Binds the kakao_sdk_fragment_tab layout, giving typed access to two tab labels, an EmptyView, a
 * ViewPager2, a TabLayout, and a nested title-bar binding. The inflate overloads inflate the tree
 * and pass it to bind. bind checks six IDs in a fixed order and hands the included title view to
 * KakaoSdkTitleBarBinding.bind before it constructs the holder. The root must be a
 * ConstraintLayout. Any missing direct child produces a NullPointerException that names its
 * resource.
 */
package com.kakao.sdk.v2.partner.friend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.partner.friend.view.EmptyView;
import com.kakao.sdk.v2.partner.friend.R;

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

  /**
   * This field holds the binding returned by KakaoSdkTitleBarBinding.bind, not the raw included
   * view, so the title's children are reached through its fields.
   */
  @NonNull
  public final KakaoSdkTitleBarBinding titleLayout;

  /**
   * The constructor is private, so every instance comes from bind with all seven references
   * already resolved to non-null views.
   */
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
    // The layout is inflated without attaching, and when attachToParent is true it is added to the
    // parent below, which must then not be null.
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
      // The lookups run chat_tab, empty_view, friend_tab, pager, tab_layout, then title_layout,
      // and the first one that returns null decides the reported ID.
      id = R.id.chat_tab;
      TextView chatTab = rootView.findViewById(id);
      if (chatTab == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.friend_tab;
      TextView friendTab = rootView.findViewById(id);
      if (friendTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is bound only after the five direct lookups succeed, so faults in those
      // lookups are reported before anything inside the title bar is examined.
      KakaoSdkTitleBarBinding titleLayoutBinding = KakaoSdkTitleBarBinding.bind(titleLayout);

      return new KakaoSdkFragmentTabBinding((ConstraintLayout) rootView, chatTab, emptyView,
          friendTab, pager, tabLayout, titleLayoutBinding);
    }
    // id holds the last value assigned before the break, for example R.id.pager when chat_tab,
    // empty_view and friend_tab were found but pager was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
