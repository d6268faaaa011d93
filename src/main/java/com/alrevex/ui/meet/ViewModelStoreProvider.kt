/*
 * Supplies the activity's ViewModelStore, read at each call rather than captured at construction.
 */
package com.alrevex.ui.meet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
