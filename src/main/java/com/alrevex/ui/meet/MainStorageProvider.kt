/*
 * Returns the multi-process MMKV store with ID "MAIN" on each call.
 */
package com.alrevex.ui.meet

import com.tencent.mmkv.MMKV

internal object MainStorageProvider : () -> MMKV {
    override fun invoke() = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE)
}
