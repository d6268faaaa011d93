/*
 * Returns the multi-process MMKV store with ID "SETTING" on each call.
 */
package com.alrevex.ui.meet

import com.tencent.mmkv.MMKV

internal object SettingsStorageProvider : () -> MMKV {
    override fun invoke() = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE)
}
