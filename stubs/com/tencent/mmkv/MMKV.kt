// Stand-in for Tencent's MMKV (com.tencent:mmkv), whose native code runs on Android devices only:
// the calls the app makes, each store kept for real in SharedPreferences of the same name.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val mmapID: String) {
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE)

    fun encode(key: String, value: String?): Boolean =
        preferences.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean =
        preferences.edit().putBoolean(key, value).commit()

    fun decodeString(key: String): String? = preferences.all[key] as? String

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        preferences.all[key] as? Boolean ?: defaultValue

    fun removeValueForKey(key: String) {
        preferences.edit().remove(key).commit()
    }

    companion object {
        const val MULTI_PROCESS_MODE = 2
        private lateinit var context: Context

        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        /**
         * The mode is ignored here, unlike MMKV, where MULTI_PROCESS_MODE lets several processes
         * share one store.
         */
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = MMKV(mmapID)
    }
}
