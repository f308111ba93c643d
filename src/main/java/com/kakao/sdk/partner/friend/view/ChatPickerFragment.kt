/*
 * Reads its setup from the activity's intent bundle and forwards every action to ChatViewModel,
 * which owns the chats, search and the single picked chat. The fragment only mirrors that LiveData
 * into the list, the empty view, the done button and, in the tab picker, the shared TabViewModel.
 * Done either sends the result and finishes, or, for member selection outside tabs, loads the
 * members and pushes FriendPickerFragment with a bundle whose receiver adds the chat to its
 * result.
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
import com.kakao.sdk.partner.friend.adapter.PickerAdapter
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.DisableSelectReason
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerChatRequestParams
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.viewmodel.ChatViewModel
import com.kakao.sdk.partner.friend.viewmodel.ChatViewModelFactory
import com.kakao.sdk.partner.friend.viewmodel.TabStatus
import com.kakao.sdk.partner.friend.viewmodel.TabViewModel
import com.kakao.sdk.v2.partner.friend.R
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkChatsListBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkFragmentChatPickerBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkSearchBarBinding
import com.kakao.sdk.v2.partner.friend.databinding.KakaoSdkTitleBarBinding

/**
 * The chat list of the picker: the user's chats with their images and member counts, search by title, one chat
 * picked. Where the params ask for members, done loads the chat's members and opens the friend list on them.
 */
internal class ChatPickerFragment : Fragment() {
    private lateinit var binding: KakaoSdkFragmentChatPickerBinding
    private lateinit var listBinding: KakaoSdkChatsListBinding
    private lateinit var viewModel: ChatViewModel
    private lateinit var bundle: Bundle
    private lateinit var param: PickerChatRequestParams
    /**
     * Passes no user uuid, where the friend list passes the user's own.
     */
    private val listAdapter = PickerAdapter(null, ::onItemClick)
    private var titleBar: KakaoSdkTitleBarBinding? = null
    private var tabViewModel: TabViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The activity must be started with this bundle holding the chat params and a result
        // receiver, and each !! throws otherwise.
        bundle = requireActivity().intent.getBundleExtra(Constants.KEY_BUNDLE)!!
        param = bundle.getParcelable(Constants.KEY_CHAT_PICKER_PARAM)!!
        val isTab = bundle.getBoolean(Constants.KEY_IS_TAB)
        // Scoped to this fragment, so the factory's arguments are used only when no model exists
        // yet for it.
        viewModel = ViewModelProvider(
            this,
            ChatViewModelFactory(bundle.getBoolean(Constants.KEY_IS_POPUP), isTab, bundle.getParcelable<ResultReceiver>(Constants.KEY_RESULT_RECEIVER)!!, param)
        )[ChatViewModel::class.java]
        if (isTab) tabViewModel = ViewModelProvider(requireActivity())[TabViewModel::class.java]

        binding = KakaoSdkFragmentChatPickerBinding.inflate(inflater, container, false)
        val main = binding.mainLayout
        // Inside tabs the title bar belongs to TabPickerFragment, so titleBar stays null and the
        // ?. calls below skip it.
        if (!isTab) {
            titleBar = KakaoSdkTitleBarBinding.inflate(inflater, main, true).apply {
                title.text = param.title ?: getString(R.string.chat)
                backBtn.setOnClickListener { requireActivity().onBackPressed() }
                doneBtn.setOnClickListener { done() }
            }
        }
        if (param.enableSearch != false) {
            KakaoSdkSearchBarBinding.inflate(inflater, main, true).apply {
                param.searchPlaceHolder?.let { searchBar.hint = it }
                searchBar.doAfterTextChanged {
                    searchBarDeleteBtn.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Each change searches with the whole current text, and a cleared field
                    // searches with "".
                    viewModel.searchChats(requireContext(), it?.toString().orEmpty())
                }
                searchBarDeleteBtn.setOnClickListener { searchBar.text = null }
            }
        }
        listBinding = KakaoSdkChatsListBinding.inflate(inflater, main, true).apply {
            chatsList.layoutManager = LinearLayoutManager(requireContext())
            chatsList.adapter = listAdapter
        }
        // Retry repeats done(), because the member load is what shows this view when it fails.
        binding.errorRetryView.refreshButton.setOnClickListener {
            binding.errorRetryView.root.visibility = View.GONE
            done()
        }
        binding.emptyChatView.setText(R.string.empty_chat)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.pickerList.observe(viewLifecycleOwner) { listAdapter.items = it }
        viewModel.isError.observe(viewLifecycleOwner) { isEmpty ->
            binding.emptyChatView.visibility = if (isEmpty) View.VISIBLE else View.GONE
            listBinding.root.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        viewModel.pickedChat.observe(viewLifecycleOwner) { chat ->
            titleBar?.doneBtn?.isEnabled = chat != null
            tabViewModel?.setChatPicked(chat != null)
            listAdapter.notifyDataSetChanged()
        }
        tabViewModel?.chatStatus?.observe(viewLifecycleOwner) {
            if (it == TabStatus.DONE) done()
            // On CLEARED the picked chat, if there is one, is dropped so the tab shows none.
            if (it == TabStatus.CLEARED && viewModel.pickedChat.value != null) viewModel.removeUncheckedChat()
        }
    }

    private fun onItemClick(item: Item) {
        if (item !is ChatItem.Chat) return
        val picked = viewModel.pickedChat.value
        if (picked != null) viewModel.removeUncheckedChat()
        // A single-choice toggle. Tapping the picked chat A removes it and, since picked equals A,
        // adds nothing. Tapping B while A is picked removes A and adds B.
        if (picked != item) viewModel.addCheckedChat(item)
    }

    private fun done() {
        // Sends at once when members aren't wanted (false or null) or inside tabs, where the chat
        // itself is the result.
        if (param.selectChatMember != true || tabViewModel != null) {
            viewModel.sendResult()
            requireActivity().finish()
            return
        }
        viewModel.loadChatMember { e ->
            if (!isAdded) return@loadChatMember
            if (e != null) {
                binding.errorRetryView.root.visibility = View.VISIBLE
            } else {
                // Replaces this list in the activity's container, and the back stack entry brings
                // the chat list back on back.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, FriendPickerFragment().apply { arguments = memberPickerBundle() })
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    /** The friend list's bundle as the member picker of the chat picked; its result carries the chat as well. */
    private fun memberPickerBundle() = Bundle(bundle).apply {
        // Called only after the member load succeeded, and !! throws if no chat is picked by then.
        val chat = viewModel.pickedChat.value!!
        // Read from the original bundle, because the copy's receiver is replaced below and results
        // must still reach the caller.
        val receiver = bundle.getParcelable<ResultReceiver>(Constants.KEY_RESULT_RECEIVER)!!
        putBoolean(Constants.KEY_IS_CHAT_MEMBER_PICKER, true)
        // Member picker settings: the chat's title as the title, the chat params' limits and look,
        // no own profile or favourites, and MSG_BLOCKED as the only disable reason.
        putParcelable(Constants.KEY_FRIEND_PICKER_PARAM, PickerFriendRequestParams(
            title = chat.title,
            viewAppearance = param.viewAppearance,
            orientation = param.orientation,
            enableSearch = param.enableSearch,
            searchPlaceHolder = param.searchPlaceHolder,
            showMyProfile = false,
            showFavorite = false,
            maxPickableCount = param.maxPickableCount,
            minPickableCount = param.minPickableCount,
            disableSelectReasons = listOf(DisableSelectReason.MSG_BLOCKED),
            displayAllProfile = param.displayAllProfile,
        ))
        // A null handler makes onReceiveResult run on the thread that sends.
        putParcelable(Constants.KEY_RESULT_RECEIVER, object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // Forwards the code to the caller's receiver with the picked chat added to the
                // data. If the data is null, apply doesn't run and null goes on without the chat.
                receiver.send(resultCode, resultData?.apply {
                    putParcelable(Constants.KEY_SELECTED_CHAT, viewModel.convertChatToResult(chat))
                })
            }
        })
    }
}
