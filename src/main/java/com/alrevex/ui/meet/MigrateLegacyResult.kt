/*
 * Reports a legacy migration result to the user as a toast. On success it also reloads the server
 * list so the migrated entries appear.
 */
package com.alrevex.ui.meet

import com.alrevex.R
import com.alrevex.extension.toast

internal class MigrateLegacyResult(
    private val result: Boolean,
    private val activity: MainActivity2
) {

    fun report() {
        if (result) {
            activity.toast(activity.getString(R.string.migration_success))
            activity.mainViewModel.reloadServerList()
        } else {
            activity.toast(activity.getString(R.string.migration_fail))
        }
    }
}
