/*
 * Backs a friend or chat-member picker by turning the shared Repository's friends, favorites,
 * current user and chat members into one flat list of headers, dividers and user rows, exposed
 * through LiveData with the current picks. fetchData builds that list once. Check, uncheck and
 * check-all calls then flip the checked flag on rows in totalList and keep pickedFriendsList in
 * step, while searchFriends swaps the shown list for filtered results. checkUserScope fills
 * scopeMap, which sendResult reads to decide whether each pick's id, nickname, image and favorite
 * are returned or masked. If sendResult runs with no prior checkUserScope, every returned id is
 * null and nicknames are masked unless all-profile display applies.
 */
package com.kakao.sdk.partner.friend.viewmodel

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.partner.friend.Constants
import com.kakao.sdk.partner.friend.Repository
import com.kakao.sdk.partner.friend.model.ChatItem
import com.kakao.sdk.partner.friend.model.DisableSelectReason
import com.kakao.sdk.partner.friend.model.FriendItem
import com.kakao.sdk.partner.friend.model.Item
import com.kakao.sdk.partner.friend.model.PickerFriendFilter
import com.kakao.sdk.partner.friend.model.PickerFriendOrder
import com.kakao.sdk.partner.friend.model.PickerFriendRequestParams
import com.kakao.sdk.partner.friend.model.PickerUsingOsFilter
import com.kakao.sdk.partner.friend.model.SelectedUser
import com.kakao.sdk.partner.friend.network.model.PickerFriend
import com.kakao.sdk.partner.friend.network.model.PickerFriendRelation
import com.kakao.sdk.partner.friend.network.model.PickerRelation
import com.kakao.sdk.partner.friend.network.model.PickerScopeGroup
import com.kakao.sdk.partner.friend.network.model.PickerUserScope
import com.kakao.sdk.partner.friend.util.FriendComparator
import com.kakao.sdk.partner.friend.util.PhonemeUtils
import com.kakao.sdk.partner.friend.util.StringUtils.getParsedString
import com.kakao.sdk.partner.friend.util.StringUtils.graphemeLength
import com.kakao.sdk.v2.partner.friend.R
import java.util.Locale
import kotlin.properties.Delegates

/**
 * resultReceiver gets the Bundle built by sendResult with RESULT_OK. The order, filter and display
 * options in param are copied into fields once, in init.
 */
class FriendViewModel(
  val isSingle: Boolean,
  val isPopup: Boolean,
  val isChatMemberPicker: Boolean,
  val isTab: Boolean,
  val resultReceiver: ResultReceiver,
  val param: PickerFriendRequestParams
) : ViewModel() {
  /**
   * This is the sorted friends or chat members with no headers; favorites are also in it.
   */
  val friendsList: List<FriendItem.User>
    get() = _friendsList
  val pickerList: LiveData<List<Item>>
    get() = _pickerList
  val pickedFriends: LiveData<List<FriendItem.User>>
    get() = _pickedFriends
  val pickedAllFriends: LiveData<List<FriendItem.User>>
    get() = _pickedAllFriends

  val searchStatus: LiveData<SearchStatus>
    get() = _searchStatus
  val isError: LiveData<Boolean>
    get() = _isError

  /**
   * This is the full shown list in display order. A favorite's User object sits both in the
   * favorites section and in the friends section, so it can appear twice.
   */
  private val totalList = mutableListOf<Item>()
  /**
   * Single checks insert at index 0 so the newest pick comes first, while check-all appends to the
   * end; the same mutable instance is assigned to the LiveData each time.
   */
  private val pickedFriendsList = mutableListOf<FriendItem.User>()
  private val favoritesList = mutableListOf<FriendItem.User>()
  private val _friendsList = mutableListOf<FriendItem.User>()
  private val _pickerList = MutableLiveData<List<Item>>()
  private val _pickedFriends = MutableLiveData<List<FriendItem.User>>()
  private val _pickedAllFriends = MutableLiveData<List<FriendItem.User>>()
  private val _searchStatus = MutableLiveData<SearchStatus>().apply {
    value = SearchStatus.READY
  }
  private val _isError = MutableLiveData<Boolean>()

  private val repository = Repository

  private var pickerFriendOrder: PickerFriendOrder? = null
  private var pickerFriendFilter: PickerFriendFilter? = null
  /**
   * Delegates.notNull throws if read before assignment; init sets all four, so they are readable
   * after construction.
   */
  private var showMyProfile by Delegates.notNull<Boolean>()
  private var showFavorite by Delegates.notNull<Boolean>()
  private var osFilter by Delegates.notNull<PickerUsingOsFilter>()
  private var disableSelectReasons: List<DisableSelectReason>? = null
  private var displayAllProfile by Delegates.notNull<Boolean>()

  // 친구 목록을 이미 불러왔는지 확인용
  private var isFetched = false

  /**
   * Keyed by user id and filled by checkUserScope; entries are only added or overwritten, never
   * removed here.
   */
  private val scopeMap = HashMap<Long?, PickerUserScope>()

  private val comparator = FriendComparator()

  init {
    pickerFriendOrder = param.pickerFriendOrder
    pickerFriendFilter = param.pickerFriendFilter
    // A null option means my profile and favorites are shown and displayAllProfile is off.
    showMyProfile = param.showMyProfile ?: true
    showFavorite = param.showFavorite ?: true
    osFilter = param.usingOsFilter ?: Constants.DEFAULT_OS_FILTER
    // A null value becomes an empty list, so the isNullOrEmpty checks below treat "no rules
    // configured" and "empty rules" the same.
    disableSelectReasons = param.disableSelectReasons ?: listOf()
    displayAllProfile = param.displayAllProfile ?: false
  }

  /**
   * When rules exist, rows carrying any reason are excluded; for example, 10 friends with 3
   * flagged gives 7.
   */
  fun getSelectableCount(): Int {
    return if (disableSelectReasons.isNullOrEmpty()) {
      friendsList.size
    } else {
      friendsList.filter { it.disableSelectReasons == null }.size
    }
  }

  /**
   * totalList and _friendsList are only appended to, so a second build would duplicate rows. The
   * flag is set even when the build stopped early on an empty list.
   */
  fun fetchData(context: Context) {
    if (isFetched) return

    if (isChatMemberPicker) {
      fetchChatMemberData()
    } else {
      fetchFriendsData(context)
    }

    isFetched = true
  }

  fun addCheckedFriend(user: FriendItem.User) {
    pickedFriendsList.add(0, user)
    _pickedFriends.value = pickedFriendsList
    updateFriend(user, true)
  }

  fun removeUncheckedFriend(user: FriendItem.User) {
    pickedFriendsList.remove(user)
    _pickedFriends.value = pickedFriendsList
    updateFriend(user, false)
  }

  /**
   * Blank text emits DONE and then READY, so observers see both, and restores the full list.
   * Otherwise only _friendsList is matched by nickname, with a null nickname matched as an empty
   * string.
   */
  fun searchFriends(context: Context, searchText: String) {
    if (searchText.isBlank()) {
      _searchStatus.value = SearchStatus.DONE
      _searchStatus.value = SearchStatus.READY
      _pickerList.value = totalList
    } else {
      _searchStatus.value = SearchStatus.SEARCHING
      val filteredList = mutableListOf<Item>(
        Item.Header(context.getString(R.string.search_result))
      ).apply {
        addAll(_friendsList.filter {
          PhonemeUtils.isMatch(
            it.nickname ?: "",
            searchText
          )
        })
        // A size of 1 means only the header was added, because nothing matched.
        if (size == 1) {
          clear()
          add(Item.EmptySearchResult)
        }
      }
      _pickerList.value = filteredList
    }
  }

  fun checkUserScope(callback: (Throwable?) -> Unit) {
    val scopeGroup = if (isChatMemberPicker) PickerScopeGroup.CHAT_MEMBER else PickerScopeGroup.FRIEND
    // Only picks that are app-registered and have an id are sent, and the scope group follows the
    // picker type. On error, scopeMap is left unchanged.
    val targetList = pickedFriendsList.filter { it.appRegistered == true && it.id != null }.mapNotNull { it.id }
    repository.getUserScopes(scopeGroup, targetList) { scopes, e ->
      if (e != null) {
        SdkLog.e("동의 항목 체크 에러: $e")
        callback(e)
      } else {
        scopes?.forEach {
          scopeMap[it.id] = it
        }
        callback(null)
      }
    }
  }

  fun sendResult() {
    val selectedFriends = pickedFriendsList.map { friend ->
      if (repository.invitableProfilePermission && displayAllProfile) {
        convertUserToResult(friend, true)
      } else {
        convertUserToResult(friend, false)
      }
    }.filter { user ->
      if (pickerFriendFilter == PickerFriendFilter.REGISTERED) user.id != null else true
    }

    val bundle = Bundle()
    // The count is taken before the REGISTERED filter, so it can exceed the list size: 5 picks
    // with 2 lacking a scope entry gives a count of 5 and a list of 3.
    bundle.putInt(Constants.KEY_SELECTED_TOTAL_COUNT, _pickedFriends.value?.size ?: 0)
    bundle.putParcelableArrayList(Constants.KEY_SELECTED_FRIENDS, ArrayList(selectedFriends))
    resultReceiver.send(Activity.RESULT_OK, bundle)
  }

  fun checkAllFriends() {
    totalList.forEach {
      if (it is FriendItem.User) {
        // A row with reasons is skipped only when rules are configured; otherwise every user row
        // is checked.
        if (!disableSelectReasons.isNullOrEmpty() && !it.disableSelectReasons.isNullOrEmpty()) return@forEach
        it.checked = true
      }
    }

    // Users already picked are excluded so that pickedFriendsList gets no duplicates.
    val newAddList = totalList.filterIsInstance<FriendItem.User>().filter {
      !pickedFriendsList.contains(it) && (disableSelectReasons.isNullOrEmpty() || it.disableSelectReasons.isNullOrEmpty())
    }

    pickedFriendsList.addAll(newAddList)
    _pickedFriends.value = pickedFriendsList
    _pickedAllFriends.value = pickedFriendsList
  }

  fun uncheckAllFriends() {
    totalList.forEach {
      if (it is FriendItem.User) {
        it.checked = false
      }
    }
    pickedFriendsList.clear()
    _pickedFriends.value = pickedFriendsList
    _pickedAllFriends.value = pickedFriendsList
  }

  /**
   * Each picked row's checked flag in totalList is reset before the list is emptied.
   */
  fun clearPickedFriend() {
    pickedFriendsList.forEach {
      updateFriend(it, false)
    }
    pickedFriendsList.clear()
    _pickedFriends.value = pickedFriendsList
  }

  private fun fetchFriendsData(context: Context) {
    // Sorting runs first because it fills _friendsList and favoritesList, which the sections below
    // read.
    if (pickerFriendOrder == null) {
      sortByNickname()
    } else {
      sortByAge()
    }

    if (showMyProfile) {
      totalList.add(Item.Header(context.getString(R.string.my_profile)))
      repository.me?.let {
        totalList.add(FriendItem.User(
          it.id, it.uuid, it.profileNickname, it.profileThumbnailImage
        ))
      }
      // The divider after my profile is added only when a friends section will follow.
      if (friendsList.size > 0) totalList.add(Item.Divider)
    }

    if (_friendsList.size == 0) {
      _pickerList.value = totalList
      // With showMyProfile on, the header alone is shown and no error is set. The error is set
      // only when the list would be entirely empty.
      if (!showMyProfile) _isError.value = true
      return
    }

    // Favorites are listed here as the same objects that appear again in the friends section.
    if (showFavorite && favoritesList.size > 0) {
      totalList.add(Item.Header(context.getString(R.string.favorite)))
      totalList.addAll(favoritesList)
      totalList.add(Item.Divider)
    }

    totalList.add(Item.Header(context.getString(R.string.friend)))
    totalList.addAll(friendsList)

    _pickerList.value = totalList
  }

  private fun fetchChatMemberData() {
    val friendUsers = repository.chatMembers.map { convertFriendToUser(it) }
    _friendsList.addAll(friendUsers)

    if (_friendsList.size == 0) {
      _pickerList.value = totalList
      _isError.value = true
      return
    }

    // Chat members are kept in repository order behind a single select-all row, with no sorting.
    totalList.add(ChatItem.SelectAll())
    totalList.addAll(_friendsList)

    _pickerList.value = totalList
  }

  private fun convertFriendToUser(friend: PickerFriend) = FriendItem.User(
    id = friend.id,
    uuid = friend.uuid,
    nickname = friend.profileNickname,
    profileImageUrl = friend.profileThumbnailImage,
    disableSelectReasons = setDisableSelectionReason(friend),
    favorite = friend.favorite,
    isStoryFriendOnly = checkStoryFriendOnly(friend.relation),
    appRegistered = friend.appRegistered
  )

  /**
   * Only configured rules are checked. MSG_BLOCKED needs allowedMsg to be exactly false, while
   * UNREGISTERED also matches a null appRegistered: rules [UNREGISTERED] with appRegistered null
   * give [UNREGISTERED]. No match returns null, which the selection checks read as selectable.
   */
  private fun setDisableSelectionReason(friend: PickerFriend): List<DisableSelectReason>? {
    val reasons = mutableListOf<DisableSelectReason>()
    disableSelectReasons?.forEach {
      if (it == DisableSelectReason.MSG_BLOCKED && friend.allowedMsg == false) {
        reasons.add(DisableSelectReason.MSG_BLOCKED)
      }
      if (it == DisableSelectReason.REGISTERED && friend.appRegistered == true) {
        reasons.add(DisableSelectReason.REGISTERED)
      }
      if (it == DisableSelectReason.UNREGISTERED && friend.appRegistered != true) {
        reasons.add(DisableSelectReason.UNREGISTERED)
      }
    }
    return if (reasons.isEmpty()) null else reasons
  }

  private fun convertUserToResult(user: FriendItem.User, isAllProfile: Boolean): SelectedUser {
    // The id is returned only when checkUserScope stored a scope entry for it. Without the
    // matching scope, the nickname is masked and the image dropped unless isAllProfile is true.
    // favorite is null when there is no id or the user is story-only.
    val id = if (scopeMap[user.id] != null) user.id else null
    val scopes = scopeMap[user.id]
    val hasNicknameScope = scopes?.profileNickname ?: false
    val hasProfileScope = scopes?.profileImage ?: false
    return SelectedUser(
      id = id,
      uuid = user.uuid,
      nickname = if (isAllProfile || hasNicknameScope) user.nickname else maskNickname(user.nickname ?: ""),
      profileImageUrl = if (isAllProfile || hasProfileScope) user.profileImageUrl else null,
      favorite = if (id == null || user.isStoryFriendOnly) null else user.favorite
    )
  }

  // 닉네임 가나다순 정렬
  private fun sortByNickname() {
    // Story-only friends pass regardless of OS. The others must have a talkOs equal to the
    // lowercased name of osFilter unless it is ALL.
    repository.friends.filter { user ->
      if (checkStoryFriendOnly(user.relation)) {
        true
      } else {
        if (osFilter != PickerUsingOsFilter.ALL) {
          user.talkOs == osFilter.name.lowercase(Locale.getDefault())
        } else {
          true
        }
      }
    }.forEach {
      val user = convertFriendToUser(it)
      if (it.favorite == true) {
        favoritesList.add(user)
      }
      _friendsList.add(user)
    }

    // Only _friendsList is sorted; favoritesList keeps the repository's order.
    _friendsList.sortWith(comparator)
  }

  // 친구 연령순 정렬
  private fun sortByAge() {
    val filteredFriendsList = mutableListOf<FriendItem.User>()
    val unfilteredFriendsList = mutableListOf<FriendItem.User>()

    // Unlike sortByNickname, the OS filter applies here to story-only friends too.
    repository.friends.filter { user ->
      if (osFilter != PickerUsingOsFilter.ALL) {
        user.talkOs == osFilter.name.lowercase(Locale.getDefault())
      } else {
        true
      }
    }.forEach {
      val user = convertFriendToUser(it)
      if (it.ageFiltered == true) {
        filteredFriendsList.add(user)
      } else {
        unfilteredFriendsList.add(user)
      }
      if (it.favorite == true) {
        favoritesList.add(user)
      }
    }

    filteredFriendsList.sortWith(comparator)
    unfilteredFriendsList.sortWith(comparator)

    // Age-filtered friends come first, and each group is sorted separately by the comparator.
    _friendsList.addAll(filteredFriendsList)
    _friendsList.addAll(unfilteredFriendsList)
  }

  /**
   * The user must be in totalList: a missing one gives index -1, and get(-1) throws. The first and
   * last matches cover a row listed both as a favorite and as a friend.
   */
  private fun updateFriend(user: FriendItem.User, isChecked: Boolean) {
    with(totalList) {
      val firstIdx = indexOfFirst { it == user }
      val lastIdx = indexOfLast { it == user }
      (get(firstIdx) as FriendItem.User).checked = isChecked
      (get(lastIdx) as FriendItem.User).checked = isChecked
    }
  }

  private fun checkStoryFriendOnly(relation: PickerFriendRelation?): Boolean {
    // A relation is story-only when talk is not FRIEND and story is FRIEND; a null relation gives
    // false.
    return relation?.let { relation ->
      relation.talk != PickerRelation.FRIEND && relation.story == PickerRelation.FRIEND
    } ?: false
  }

  // 미동의 수신 친구 닉네임 마스킹
  private fun maskNickname(nickname: String): String {
    // Length is counted with graphemeLength and indexed through getParsedString. Three graphemes
    // keep the first and last, so "abc" gives "a*c". Other lengths keep the first length/2
    // graphemes and star the rest: 2 gives "a*", 4 gives "ab**" and 5 gives "ab***". An empty
    // nickname yields an empty string.
    val length = nickname.graphemeLength()
    return when (length) {
      1 -> nickname
      3 -> nickname.getParsedString().run {
        "${this[0]}*${this[2]}"
      }
      else -> {
        val graphemeArray = nickname.getParsedString()
        val returnString = StringBuilder()

        for (i in 0..<length) {
          if (i < length / 2) {
            returnString.append(graphemeArray[i])
          } else {
            returnString.append("*")
          }
        }
        returnString.toString()
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Repository is a shared object, so its cached data is cleared when this view model goes away;
    // in the chat member picker only the members it listed are cleared (the chat view model still
    // uses the rest), and in the tab picker TabViewModel clears it once the picker is gone (the
    // chats tab still uses it).
    if (isChatMemberPicker) repository.chatMembers.clear() else if (!isTab) repository.clearData()
  }
}
