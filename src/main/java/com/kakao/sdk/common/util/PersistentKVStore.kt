/*
 * A small string store behind an interface. SharedPrefsWrapper backs it with shared preferences,
 * and putString and remove return the store so that calls chain before a single commit.
 */
package com.kakao.sdk.common.util

import android.content.SharedPreferences

/**
 * A key-value store that lasts across runs; writes take effect on [commit].
 */
interface PersistentKVStore {
    fun getString(key: String): String?
    fun putString(key: String, value: String): PersistentKVStore
    fun remove(key: String): PersistentKVStore
    fun commit()
}

/** A [PersistentKVStore] in shared preferences. */
class SharedPrefsWrapper(private val sharedPreferences: SharedPreferences) : PersistentKVStore {
    /**
     * One editor is made on the first write and reused; it collects every put and remove until
     * commit writes them. getString reads the stored values, so it does not see writes that are
     * not yet committed.
     */
    private val editor by lazy { sharedPreferences.edit() }

    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun putString(key: String, value: String) = apply { editor.putString(key, value) }

    override fun remove(key: String) = apply { editor.remove(key) }

    override fun commit() {
        // SharedPreferences.Editor.commit writes synchronously on the calling thread.
        editor.commit()
    }
}
