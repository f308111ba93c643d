/*
 * Adapts the chat-member API response to a two-argument callback. onComplete first copies the
 * response's has-more flag onto the shared FriendRepositoryImpl, then passes the member list and
 * any error on. A null response stores false and sends null members.
 */
package com.kakao.sdk.friend.api;

import com.kakao.sdk.friend.network.model.PickerChatMemberInfo;
import com.kakao.sdk.friend.network.model.PickerChatMembers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatMembersCallback extends ApiCallback<PickerChatMemberInfo> {
   public final FriendRepositoryImpl repository;
   public final Function2<PickerChatMembers, Throwable, Unit> callback;

   @Override
   public void onComplete(PickerChatMemberInfo info, Throwable error) {
      // Written before the callback runs, so anything the callback reads from the repository
      // already sees the new flag.
      this.repository.hasMore = info == null ? false : info.getHasMore();
      this.callback.invoke(info == null ? null : info.getMembers(), error);
   }

   public ChatMembersCallback(FriendRepositoryImpl repository, Function2<? super PickerChatMembers, ? super Throwable, Unit> callback) {
      super(false);
      this.repository = repository;
      this.callback = (Function2<PickerChatMembers, Throwable, Unit>) callback;
   }
}
