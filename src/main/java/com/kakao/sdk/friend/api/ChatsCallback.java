/*
 * Adapts the chat-list API response to a two-argument callback: onComplete forwards the result and
 * error unchanged, and the constructor casts the wildcard-typed function to the field's exact
 * type.
 */
package com.kakao.sdk.friend.api;

import com.kakao.sdk.friend.network.model.PickerChats;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatsCallback extends ApiCallback<PickerChats> {
   public final Function2<PickerChats, Throwable, Unit> callback;

   @Override
   public void onComplete(PickerChats chats, Throwable error) {
      this.callback.invoke(chats, error);
   }

   public ChatsCallback(Function2<? super PickerChats, ? super Throwable, Unit> callback) {
      super(false);
      this.callback = (Function2<PickerChats, Throwable, Unit>) callback;
   }
}
