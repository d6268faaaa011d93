/*
 * Reuses MainViewModel, starts following the service's state as soon as it is created, and exposes
 * the running state under another name.
 */
package com.alrevex.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData

/**
 * The splash screen's view of the servers, their pings and the VPN service's state.
 */
class InfoViewModel(application: Application) : MainViewModel(application) {
    val isSystemServiceRunning: LiveData<Boolean> get() = isRunning

    init {
        startListenBroadcast()
    }
}
