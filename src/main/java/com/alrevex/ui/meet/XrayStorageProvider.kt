/*
 * Returns the multi-process MMKV store with ID "XRAY" on each call.
 */
package com.alrevex.ui.meet

import com.tencent.mmkv.MMKV

internal object XrayStorageProvider : () -> MMKV {
    override fun invoke() = MMKV.mmkvWithID("XRAY", MMKV.MULTI_PROCESS_MODE)
}
