/*
 * Hosts the two pickers as child fragments in a ViewPager2 driven by a TabLayout, and owns the
 * only title bar. All talk with the tabs goes through the activity-scoped TabViewModel: the tabs
 * feed it their picked state and watch it for DONE and CLEARED. The done button calls
 * tabViewModel.sendResult, and each page change calls clearTab with the new position.
 */
package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.adapter.TabAdapter
import com.kakao.sdk.partner.friend.viewmodel.TabViewModel
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkFragmentTabBinding

/**
 * The tab picker: the title bar over a friends tab and a chats tab; done sends what the shown tab has picked.
 */
internal class TabPickerFragment : Fragment() {
    private lateinit var binding: KakaoSdkFragmentTabBinding
    private lateinit var tabViewModel: TabViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabViewModel = ViewModelProvider(requireActivity())[TabViewModel::class.java]
        binding = KakaoSdkFragmentTabBinding.inflate(inflater, container, false)
        binding.titleLayout.apply {
            // A bundle without the tab title leaves the title empty.
            title.text = requireActivity().intent.getBundleExtra(Constants.KEY_BUNDLE)?.getString(Constants.KEY_TAB_TITLE)
            backBtn.setOnClickListener { requireActivity().onBackPressed() }
            doneBtn.setOnClickListener { tabViewModel.sendResult() }
        }
        // The tabs live in childFragmentManager and follow this view's lifecycle, so they go away
        // with the view.
        binding.pager.adapter = TabAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Together with the tab listener, this keeps tab and page in step both ways: a tab tap
        // moves the page, and a swipe selects the tab.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position))
                tabViewModel.clearTab(position)
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tabViewModel.isDoneButtonEnabled.observe(viewLifecycleOwner) { binding.titleLayout.doneBtn.isEnabled = it }
        tabViewModel.pickedFriendsCount.observe(viewLifecycleOwner) {
            // The count shows only while position 0 is current and the count is above 0.
            binding.titleLayout.pickedCountTv.text = if (tabViewModel.tabPosition == 0 && it > 0) it.toString() else ""
        }
    }
}
