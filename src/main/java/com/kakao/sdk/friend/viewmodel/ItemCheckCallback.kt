/*
 * Adapts a scopes-or-error callback into separate error and success handlers. An error is logged
 * and forwarded. Otherwise the scope list becomes a map keyed by id.
 */
package com.kakao.sdk.friend.viewmodel

import com.kakao.sdk.common.util.SdkLog
import com.kakao.sdk.friend.network.model.PickerUserScope

internal class ItemCheckCallback(val onError: (Throwable) -> Unit,
                                 val onSuccess: (Map<Long, PickerUserScope>) -> Unit): (List<PickerUserScope>?, Throwable?) -> Unit {
    override fun invoke(scopes: List<PickerUserScope>?, err: Throwable?) {
        if (err != null) {
            SdkLog.e("동의 항목 체크 에러: $err")
            onError(err)
            return
        }
        // A null list gives an empty map. With duplicate ids the later scope wins, so ids [3, 3]
        // yield one entry holding the second scope.
        val map = scopes?.associate{
            it.id to it
        } ?: emptyMap()
        onSuccess(map)
    }
}
