/*
 * Holds the server list the screens show and runs the pings on the IO dispatcher, posting every
 * result to LiveData on the main thread. reloadServerList has to run before a full ping, since a
 * full ping works on a copy of serversCache. A new ping of either kind cancels the previous one of
 * the same kind. The running state follows the service's broadcasts once startListenBroadcast is
 * called, and onCleared unregisters the receiver.
 */
package com.alrevex.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alrevex.R
import com.alrevex.dto.ServerConfig
import com.alrevex.dto.ServersCache
import com.alrevex.service.V2RayServiceManager
import com.alrevex.util.MmkvManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xray.XrayCore

/**
 * The stored servers with their last ping, the VPN service's state, and the pings: of every
 * server (to pick the fastest) and of the connected one.
 */
open class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Filled by reloadServerList in stored order. The adapter reads it by index, and the pings
     * write their delays into its entries.
     */
    val serversCache = mutableListOf<ServersCache>()
    var subscriptionId = ""
    /**
     * Once true, later full pings no longer change the selection. Nothing here sets it back to
     * false.
     */
    var isFastestPingReceived = false

    val isRunning = MutableLiveData<Boolean>()
    /** A row to refresh, or -1 for the whole list. */
    val updateListAction = MutableLiveData<Int>()
    /**
     * Display text for the selected server's ping, taken from string resources.
     */
    val updateTestResultAction = MutableLiveData<String>()
    /** The connected server's delay in ms, or text containing "noConnection". */
    val updateTestResultActionForDev = MutableLiveData<String>()
    /** The index of the fastest server, once it is stored as selected. */
    val selectServerResultAction = MutableLiveData<Int>()
    /**
     * Set to true when a full ping finds no server that answers. Nothing here sets it to false.
     */
    val isAllServersBlocked = MutableLiveData<Boolean>()

    private var allPingJob: Job? = null
    private var currentPingJob: Job? = null
    private var isCurrentPingForDev = false

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // LocalBroadcastManager delivers on the main thread, so setting the value directly is
            // allowed.
            isRunning.value = intent.getBooleanExtra(V2RayServiceManager.EXTRA_RUNNING, false)
        }
    }

    fun startListenBroadcast() {
        // Set first, so observers get the current state without waiting for a broadcast.
        isRunning.value = V2RayServiceManager.isRunning
        LocalBroadcastManager.getInstance(getApplication())
            .registerReceiver(stateReceiver, IntentFilter(V2RayServiceManager.ACTION_STATE))
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(stateReceiver)
        super.onCleared()
    }

    /**
     * Guids with no stored config are skipped, so an index in serversCache may differ from the
     * guid's place in KEY_SERVER_LIST. The value -1 asks for a full redraw.
     */
    fun reloadServerList() {
        serversCache.clear()
        for (guid in MmkvManager.decodeServerList()) {
            MmkvManager.decodeServerConfig(guid)?.let { serversCache.add(ServersCache(guid, it)) }
        }
        updateListAction.value = -1
    }

    /**
     * Pings every server and keeps each delay for its row. Unless from is "forUser", the fastest
     * server that answers is then stored as selected and its index posted, once a round, or
     * isAllServersBlocked when none answers. isRunning tells whether the VPN is up meanwhile.
     */
    fun testAllRealPing(isRunning: Boolean, from: String) {
        // A cancelled round may still write delays into its entries, but it posts no further rows.
        allPingJob?.cancel()
        // A copy, so reloadServerList during the round can't change which servers are pinged or
        // shift the indices posted.
        val servers = serversCache.toList()
        allPingJob = viewModelScope.launch(Dispatchers.IO) {
            // All the pings start at once, and each posts its row as soon as it ends, so rows
            // update in the order the pings finish.
            val delays = servers.mapIndexed { index, server ->
                async {
                    server.testDelayMillis = measure(server.config)
                    withContext(Dispatchers.Main) { updateListAction.value = index }
                    server.testDelayMillis
                }
            }.awaitAll()
            if (from == "forUser") return@launch
            // Only positive delays count: for the delays [-1, 240, 180] the result is index 2.
            val fastest = delays.indices.filter { delays[it] > 0 }.minByOrNull { delays[it] }
            withContext(Dispatchers.Main) {
                if (fastest == null) {
                    isAllServersBlocked.value = true
                } else if (!isFastestPingReceived) {
                    isFastestPingReceived = true
                    MmkvManager.mainStorage.encode(MmkvManager.KEY_SELECTED_SERVER, servers[fastest].guid)
                    selectServerResultAction.value = fastest
                }
            }
        }
    }

    /**
     * Pings the selected server: "dev" posts the delay in ms on updateTestResultActionForDev, or
     * "noConnection"; any other from posts display text on updateTestResultAction.
     */
    fun testCurrentServerRealPing(from: String = "else") {
        currentPingJob?.cancel()
        // Remembered so that cancelPingTest knows which LiveData to report on.
        isCurrentPingForDev = from == "dev"
        // Read before the launch, so the ping goes to the server selected at the time of the call.
        val config = MmkvManager.decodeSelectedServerConfig()
        currentPingJob = viewModelScope.launch(Dispatchers.IO) {
            // No selected server counts as a failed ping, -1.
            val delay = config?.let { measure(it) } ?: -1L
            withContext(Dispatchers.Main) {
                if (from == "dev") {
                    updateTestResultActionForDev.value = if (delay > 0) delay.toString() else "noConnection"
                } else {
                    val context = getApplication<Application>()
                    updateTestResultAction.value = if (delay > 0) {
                        // A delay of 180 puts 180 into the available text.
                        context.getString(R.string.connection_test_available, delay)
                    } else {
                        context.getString(R.string.connection_test_fail)
                    }
                }
            }
        }
    }

    /**
     * Stops the pings under way; a stopped ping of the connected server for "dev" is reported as
     * "noConnection canceled".
     */
    fun cancelPingTest() {
        allPingJob?.cancel()
        // isActive is false once the job has posted, so a finished ping is not reported as
        // cancelled.
        if (currentPingJob?.isActive == true) {
            currentPingJob?.cancel()
            if (isCurrentPingForDev) updateTestResultActionForDev.value = "noConnection canceled"
        }
    }

    /**
     * A blocking call into the engine, which is why the pings run on Dispatchers.IO. The callers
     * treat only a positive result as an answer.
     */
    private fun measure(config: ServerConfig): Long = XrayCore.measureDelay(config.address, config.port, 3000)
}
