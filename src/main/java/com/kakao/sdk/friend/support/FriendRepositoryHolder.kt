/*
 * Lazily builds and holds a single PickerService from two API clients made by ApiFactory; setting
 * repository to null forces the next getRepository to rebuild it.
 */
package com.kakao.sdk.friend.support

import com.kakao.sdk.auth.network.kapiWithOAuthNoLog
import com.kakao.sdk.friend.api.FriendRepositoryImpl
import com.kakao.sdk.friend.api.PickerService
import com.kakao.sdk.friend.network.FriendApi
import com.kakao.sdk.friend.network.FriendUserScopeApi
import com.kakao.sdk.network.ApiFactory

internal object FriendRepositoryHolder {
    /**
     * Volatile so that a null written outside the lock, as the cleanup callbacks do, is seen by
     * later readers.
     */
    @Volatile
    var repository: PickerService? = null

    fun getRepository(): PickerService {
        return synchronized(this) {
            repository ?: createRepository()
        }
    }

    /**
     * Not locked by itself, so a direct call replaces any held repository.
     */
    fun createRepository(): PickerService {
        val api = ApiFactory.kapiWithOAuthNoLog.create(FriendApi::class.java)
        val userScopeApi = ApiFactory.kapiNoLog.create(FriendUserScopeApi::class.java)
        repository =
            FriendRepositoryImpl(
                api = api,
                userScopeApi = userScopeApi,
            )
        return repository!!
    }
}
