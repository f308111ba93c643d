/*
 * Builds the friend list from a bundle and hands every tap to FriendViewModel, which owns the
 * list, search, the picked friends and the scope check. The fragment keeps PickedFriendsAdapter's
 * chips in step with the model by hand. After each change, onPickedChanged recomputes the title
 * bar, the chip row and the select-all state. The same class serves the plain picker, one tab of
 * the tab picker (through the shared TabViewModel) and the chat member picker that
 * ChatPickerFragment pushes. Done first checks the picked users' scopes, then sends the result and
 * finishes the activity.
 */
package com.kakao.sdk.partner.friend.view

import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.adapter.PickedFriendsAdapter
import com.kakao.sdk.partner.friend.adapter.PickerAdapter
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.util.PhonemeUtils.getFirstPhoneme
import com.kakao.sdk.partner.friend.viewmodel.FriendViewModel
import com.kakao.sdk.partner.friend.viewmodel.FriendViewModelFactory
import com.kakao.sdk.partner.friend.viewmodel.SearchStatus
import com.kakao.sdk.partner.friend.viewmodel.TabStatus
import com.kakao.sdk.partner.friend.viewmodel.TabViewModel
import com.kakao.sdk.v2.partner.friend.R
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkFragmentFriendPickerBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkFriendsListBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkPickedFriendsViewBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkSearchBarBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkTitleBarBinding

/**
 * The friend list of the picker: my profile, favourites and friends by name with the side index, search, the picked
 * friends and the done / back buttons; as the chat member picker, the members of a chat with a select-all row.
 * It reads the picker's bundle from its arguments, else from the activity's intent.
 */
internal class FriendPickerFragment : Fragment() {
    private lateinit var binding: KakaoSdkFragmentFriendPickerBinding
    private lateinit var listBinding: KakaoSdkFriendsListBinding
    private lateinit var viewModel: FriendViewModel
    private lateinit var listAdapter: PickerAdapter
    private lateinit var param: PickerFriendRequestParams
    private lateinit var pickedAdapter: PickedFriendsAdapter
    private var titleBar: KakaoSdkTitleBarBinding? = null
    private var pickedView: KakaoSdkPickedFriendsViewBinding? = null
    private var tabViewModel: TabViewModel? = null
    /**
     * Both stay 1 for a single picker, while multi pickers take the params or the defaults.
     */
    private var minCount = 1
    private var maxCount = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments come from ChatPickerFragment's member picker bundle. Started directly, the
        // fragment uses the activity's intent bundle instead, and !! throws if neither exists.
        val bundle = arguments ?: requireActivity().intent.getBundleExtra(Constants.KEY_BUNDLE)!!
        param = bundle.getParcelable(Constants.KEY_FRIEND_PICKER_PARAM)!!
        val isSingle = bundle.getBoolean(Constants.KEY_IS_SINGLE)
        viewModel = ViewModelProvider(
            this,
            FriendViewModelFactory(
                isSingle,
                bundle.getBoolean(Constants.KEY_IS_POPUP),
                bundle.getBoolean(Constants.KEY_IS_CHAT_MEMBER_PICKER),
                bundle.getBoolean(Constants.KEY_IS_TAB),
                bundle.getParcelable<ResultReceiver>(Constants.KEY_RESULT_RECEIVER)!!,
                param
            )
        )[FriendViewModel::class.java]
        if (!isSingle) {
            minCount = param.minPickableCount ?: Constants.DEFAULT_MIN_PICKABLE_COUNT
            maxCount = param.maxPickableCount ?: Constants.DEFAULT_MAX_PICKABLE_COUNT
        }
        listAdapter = PickerAdapter(Repository.me?.uuid, ::onItemClick)
        // Seeded with a copy of the model's picked friends, so the chips match a model that
        // outlived an earlier view.
        pickedAdapter = PickedFriendsAdapter(viewModel.pickedFriends.value.orEmpty().toMutableList()) { onPickedChanged(it) }
        if (viewModel.isTab) tabViewModel = ViewModelProvider(requireActivity())[TabViewModel::class.java]

        binding = KakaoSdkFragmentFriendPickerBinding.inflate(inflater, container, false)
        val main = binding.mainLayout
        if (!viewModel.isTab) {
            titleBar = KakaoSdkTitleBarBinding.inflate(inflater, main, true).apply {
                title.text = param.title ?: getString(R.string.friend)
                backBtn.setOnClickListener { requireActivity().onBackPressed() }
                // Done goes through the scope check first, not straight to the result.
                doneBtn.setOnClickListener { sendResult() }
            }
        }
        if (param.enableSearch != false) {
            KakaoSdkSearchBarBinding.inflate(inflater, main, true).apply {
                param.searchPlaceHolder?.let { searchBar.hint = it }
                searchBar.doAfterTextChanged {
                    searchBarDeleteBtn.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    viewModel.searchFriends(requireContext(), it?.toString().orEmpty())
                }
                searchBarDeleteBtn.setOnClickListener { searchBar.text = null }
            }
        }
        // The chip row exists only for multi pickers whose showPickedFriend isn't false; otherwise
        // pickedView stays null.
        if (!isSingle && param.showPickedFriend != false) {
            pickedView = KakaoSdkPickedFriendsViewBinding.inflate(inflater, main, true).apply {
                pickedFriendsRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                pickedFriendsRv.adapter = pickedAdapter
            }
        }
        listBinding = KakaoSdkFriendsListBinding.inflate(inflater, main, true).apply {
            friendsList.layoutManager = LinearLayoutManager(requireContext())
            friendsList.adapter = listAdapter
            sideIv.onIndexSelected = ::scrollToIndex
        }
        // Retry repeats sendResult, whose scope check is what shows this view when it fails.
        binding.errorRetryView.refreshButton.setOnClickListener {
            binding.errorRetryView.root.visibility = View.GONE
            sendResult()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetched on every view creation, before the observers attach; LiveData still hands new
        // observers its latest value.
        viewModel.fetchData(requireContext())
        viewModel.pickerList.observe(viewLifecycleOwner) { listAdapter.items = it }
        viewModel.searchStatus.observe(viewLifecycleOwner) { updateSideIndex(it) }
        viewModel.isError.observe(viewLifecycleOwner) { isEmpty ->
            binding.emptyFriendView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            listBinding.root.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        tabViewModel?.friendStatus?.observe(viewLifecycleOwner) {
            if (it == TabStatus.DONE) sendResult()
            // CLEARED empties both the model and the chips, which hold separate lists, then
            // refreshes the counts.
            if (it == TabStatus.CLEARED) {
                viewModel.clearPickedFriend()
                pickedAdapter.clearPickedFriend()
                onPickedChanged()
            }
        }
        // Sets the done button, count and chip row once for the state present before any tap.
        onPickedChanged()
    }

    private fun onItemClick(item: Item) {
        when (item) {
            is FriendItem.User -> {
                // Rows with a disable reason and the user's own row never toggle.
                if (item.disableSelectReasons != null || item.uuid == Repository.me?.uuid) return
                when {
                    item.checked -> {
                        viewModel.removeUncheckedFriend(item)
                        pickedAdapter.removePickedFriend(item)
                    }
                    // With only one allowed, a new tap swaps: with A picked, tapping B clears A
                    // and picks B.
                    maxCount == 1 -> {
                        viewModel.clearPickedFriend()
                        viewModel.addCheckedFriend(item)
                        pickedAdapter.clearPickedFriend()
                        pickedAdapter.addPickedFriend(item)
                    }
                    (viewModel.pickedFriends.value?.size ?: 0) >= maxCount -> return
                    else -> {
                        // Below the limit the friend is added. At the limit, e.g. 3 picked of max
                        // 3, the branch above ignores the tap.
                        viewModel.addCheckedFriend(item)
                        pickedAdapter.addPickedFriend(item)
                    }
                }
            }
            is ChatItem.SelectAll -> if (listAdapter.allPicked) {
                // onPickedChanged sets allPicked, so a select-all tap unchecks everyone when every
                // selectable member is already picked.
                viewModel.uncheckAllFriends()
                pickedAdapter.clearPickedFriend()
            } else {
                viewModel.checkAllFriends()
                // The chips take the model's picked-all list after checkAllFriends has filled it.
                pickedAdapter.addAllFriends(viewModel.pickedAllFriends.value.orEmpty())
            }
            else -> return
        }
        // Runs after every handled tap, and rows that return early skip it.
        onPickedChanged()
    }

    /** A picked friend's chip was tapped (the adapter has dropped it), or the picked friends changed. */
    private fun onPickedChanged(removed: FriendItem.User? = null) {
        // When a chip is tapped, the adapter has already dropped it from its own list, so only the
        // model is updated here.
        removed?.let { viewModel.removeUncheckedFriend(it) }
        val count = viewModel.pickedFriends.value?.size ?: 0
        titleBar?.apply {
            // The count shows only when more than one can be picked and something is picked.
            pickedCountTv.text = if (maxCount > 1 && count > 0) count.toString() else ""
            // E.g. with min 2 and max 5, 1 picked disables done, and 2 to 5 enable it.
            doneBtn.isEnabled = count in minCount..maxCount
        }
        pickedView?.root?.visibility = if (count > 0) View.VISIBLE else View.GONE
        tabViewModel?.setPickedCount(count)
        // The count > 0 check keeps select-all unchecked when nothing is selectable; 4 picked of 4
        // selectable sets it.
        listAdapter.allPicked = count > 0 && count == viewModel.getSelectableCount()
        listAdapter.notifyDataSetChanged()
    }

    private fun sendResult() {
        viewModel.checkUserScope { e ->
            if (!isAdded) return@checkUserScope
            if (e != null) {
                binding.errorRetryView.root.visibility = View.VISIBLE
            } else {
                viewModel.sendResult()
                requireActivity().finish()
            }
        }
    }

    /** The side index: the first letters of the friends' names, hidden while searching. */
    private fun updateSideIndex(status: SearchStatus) {
        val show = param.enableIndex != false && !viewModel.isChatMemberPicker && status != SearchStatus.SEARCHING
        listBinding.sideIv.visibility = if (show) View.VISIBLE else View.GONE
        // Built from the whole friends list, not the shown rows. distinct keeps first-seen order,
        // so "ㄱ", "A", "ㄱ" gives "ㄱ", "A".
        listBinding.sideIv.indexes = viewModel.friendsList.mapNotNull { indexOf(it) }.distinct()
    }

    private fun scrollToIndex(index: String) {
        // indexOf gives -1 when no friends header exists, and then every row is searched.
        val friendsStart = listAdapter.items.indexOf(Item.Header(getString(R.string.friend)))
        // Only user rows past the friends header count. When no row matches, the list stays where
        // it is.
        val position = listAdapter.items.withIndex().firstOrNull { (i, item) ->
            i > friendsStart && item is FriendItem.User && indexOf(item) == index
        }?.index ?: return
        (listBinding.friendsList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /**
     * A null or blank nickname gets no index, "강민" gives "ㄱ" and "alice" gives "A". toChars keeps
     * a code point that needs two chars whole.
     */
    private fun indexOf(user: FriendItem.User): String? =
        user.nickname?.takeIf { it.isNotBlank() }?.let { String(Character.toChars(it.getFirstPhoneme())) }
}
