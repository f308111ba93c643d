/*
 * Holds the state of one picker tab for its views. The settings are copied once from
 * ChatSessionManager at construction. LiveData fields cover the picked count, the done button, and
 * the friend and chat lists with their selections. Nothing here writes the LiveData after
 * construction; all fields are public and are read and set from outside.
 */
package com.kakao.sdk.friend.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.kakao.sdk.friend.data.FriendItem;
import com.kakao.sdk.friend.data.chat.ChatItem;
import com.kakao.sdk.friend.internal.InternalTabParams;
import com.kakao.sdk.friend.manager.ChatSessionManager;
import com.kakao.sdk.friend.model.PickerChatSelectionType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabViewModel extends ViewModel {

    /**
     * This is the only setting that is not final. It starts at Java's default of 0, and the
     * constructor leaves it so.
     */
    public int tabIndex;

    @Nullable
    public final String title;

    public final boolean multiSelect;

    public final boolean chatMemberSelection;

    @NotNull
    public final MutableLiveData<Integer> pickedCount;

    @NotNull
    public final MutableLiveData<Boolean> doneEnabled;

    @NotNull
    public final MutableLiveData<FriendItem> friendsLiveData;

    @NotNull
    public final MutableLiveData<FriendItem> selectedFriends;

    @NotNull
    public final MutableLiveData<ChatItem> chatsLiveData;

    @NotNull
    public final MutableLiveData<ChatItem> selectedChats;

    /**
     * Settings are read once from the shared ChatSessionManager, so later changes there do not
     * reach an existing view model.
     */
    public TabViewModel() {
        ChatSessionManager manager = ChatSessionManager.Companion.getInstance();
        InternalTabParams tabParams = manager.getTabParams();
        // A manager with no tab params gives a null title.
        this.title = tabParams == null ? null : tabParams.getTitle();
        this.multiSelect = manager.isMultiSelect();
        InternalTabParams.InternalChatParams chatParams = tabParams == null ? null : tabParams.getChatParams();
        // Missing tab params or chat params leave this false, the same as any selection type other
        // than CHAT_MEMBER.
        this.chatMemberSelection = (chatParams == null ? null : chatParams.getSelectionType()) == PickerChatSelectionType.CHAT_MEMBER;
        // pickedCount and doneEnabled also start with no value, so their observers get nothing
        // until the first set.
        this.pickedCount = new MutableLiveData<>();
        this.doneEnabled = new MutableLiveData<>();
        this.friendsLiveData = new MutableLiveData<>();
        this.selectedFriends = new MutableLiveData<>();
        // Chat data starts with an explicit null value, so observers receive null at once; the
        // friend data above starts with no value and stays silent until first set.
        this.chatsLiveData = new MutableLiveData<>(null);
        this.selectedChats = new MutableLiveData<>(null);
    }
}
