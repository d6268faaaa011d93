/*
 * Sets up the key-value store library and WorkManager when the process starts. WorkManager takes
 * its settings from this class, not from a startup provider.
 */
package com.alrevex

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.tencent.mmkv.MMKV

/**
 * Sets up, before any screen, the stores that the app's classes open and WorkManager, which is
 * initialised on demand through this class rather than by its startup provider.
 */
class App : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // MmkvManager's stores open on first use, so the library is initialised here, before any
        // screen can reach them.
        MMKV.initialize(this)
        WorkManager.getInstance(this)
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
