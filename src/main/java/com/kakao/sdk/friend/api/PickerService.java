/*
 * Declares the picker's data source. The friend, chat and chat-member load methods report only a
 * Throwable to their callback, so their results are read back through getFriends, getMe, getChats,
 * getChatMembers and hasMore once the callback has fired. loadUserScopes is the exception and
 * hands its list directly to its callback.
 */
package com.kakao.sdk.friend.api;

import com.kakao.sdk.friend.model.PickerChatFilter;
import com.kakao.sdk.friend.model.PickerFriendFilter;
import com.kakao.sdk.friend.network.model.Me;
import com.kakao.sdk.friend.network.model.PickerChat;
import com.kakao.sdk.friend.network.model.PickerChatMembers;
import com.kakao.sdk.friend.network.model.PickerFriend;
import com.kakao.sdk.friend.network.model.PickerScopeGroup;
import com.kakao.sdk.friend.network.model.PickerUserScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PickerService {
   @NotNull
   List<PickerFriend> getFriends();

   @Nullable
   Me getMe();

   @NotNull
   List<PickerChat> getChats();

   @Nullable
   PickerChatMembers getChatMembers();

   /**
    * Read together with getChatMembers after loadChatMembers completes.
    */
   boolean hasMore();

   void loadFriends(@NotNull PickerFriendFilter friendFilter, @Nullable List<String> countryCodeFilters, @NotNull Function1<? super Throwable, Unit> callback);

   void loadChatMembers(long roomId, @NotNull Function1<? super Throwable, Unit> callback);

   void loadChats(@Nullable List<? extends PickerChatFilter> chatFilters, @NotNull Function1<? super Throwable, Unit> callback);

   /**
    * The scopes for the given ids come back through the callback itself, together with any error,
    * not through a getter.
    */
   void loadUserScopes(@NotNull PickerScopeGroup scopeType, @NotNull List<Long> ids, @NotNull Function2<? super List<PickerUserScope>, ? super Throwable, Unit> callback);
}
