/*
 * Adapts a users API response to a two-argument callback: onComplete forwards the result and error
 * unchanged, and the constructor casts the wildcard-typed function to the field's exact type.
 */
package com.kakao.sdk.friend.api;

import com.kakao.sdk.friend.network.model.PickerUsers;
import com.kakao.sdk.network.ApiCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UsersCallback extends ApiCallback<PickerUsers> {
   public final Function2<PickerUsers, Throwable, Unit> callback;

   @Override
   public void onComplete(PickerUsers users, Throwable error) {
      this.callback.invoke(users, error);
   }

   public UsersCallback(Function2<? super PickerUsers, ? super Throwable, Unit> callback) {
      super(false);
      this.callback = (Function2<PickerUsers, Throwable, Unit>) callback;
   }
}
