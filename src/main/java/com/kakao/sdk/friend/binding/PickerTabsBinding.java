/*
 * Holds the views of the tabbed picker screen under a ConstraintLayout root: title and subtitle
 * texts, an EmptyView, a ViewPager2 with its TabLayout, and the search area. The constructor only
 * stores what it is given.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kakao.sdk.friend.view.EmptyView;

public final class PickerTabsBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final EmptyView emptyView;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final ViewPager2 viewPager;
   @NonNull
   public final TabLayout tabLayout;
   /**
    * A nested binding rather than a view, so the search area's own views are reached through it.
    */
   @NonNull
   public final PickerHeaderBinding searchLayout;

   @NonNull
   public View getRoot() {
      return this.rootView;
   }

   public PickerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull EmptyView emptyView, @NonNull TextView subtitleText, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull PickerHeaderBinding searchLayout) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.emptyView = emptyView;
      this.subtitleText = subtitleText;
      this.viewPager = viewPager;
      this.tabLayout = tabLayout;
      this.searchLayout = searchLayout;
   }
}
