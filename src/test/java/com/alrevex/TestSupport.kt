/*
 * Shared helpers for the Robolectric tests. They provide a loopback backend and servers, a reset
 * of the app's static state, and looper control that follows the real clock so background threads
 * and main-thread callbacks both make progress. The usual order is reset, import links, openMain,
 * then connect, which runs the requested VPN service itself because Robolectric only records
 * service starts.
 */
package com.alrevex

import android.content.Context
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendServer
import com.alrevex.service.V2RayServiceManager
import com.alrevex.service.V2RayVpnService
import com.alrevex.ui.meet.MainActivity2
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import xray.XrayCore
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration

/** Helpers shared by the tests: the backend and servers on loopback, and the main looper. */
object TestSupport {
    /**
     * Robolectric's application context; it is read fresh on each access.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Clears the static flags and the running core left over from an earlier test, and installs a
     * test WorkManager whose work runs on the calling thread.
     */
    fun reset() {
        V2RayServiceManager.isRunning = false
        MainActivity2.isActivityIsRunning = false
        XrayCore.stop()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
    }

    /** Serves a data file with these fields on loopback and points the app at it. */
    fun startBackend(servers: List<String>, fields: Map<String, Any> = emptyMap()): HttpServer {
        // Defaults give an ok response with ads off; any entry in fields replaces the default with
        // the same key.
        val data = JSONObject()
            .put("min_version_code", 31)
            .put("package_name", "com.alrevex.bit")
            .put("admob_status", "off")
            .put("native_unit_id", "native-unit")
            .put("after_connect_unit_id", "after-unit")
            .put("disconnect_unit_id", "disconnect-unit")
            .put("servers", JSONArray(servers))
        fields.forEach { (k, v) -> data.put(k, v) }
        val file = File.createTempFile("backend", ".json")
        file.writeText(data.toString())
        val server = BackendServer.start(0, file.toPath())
        // Every later request by the app goes to this server until a test changes the property
        // again.
        System.setProperty("lanledor.backend", "http://localhost:" + server.address.port)
        return server
    }

    /** A server that accepts connections on loopback. */
    fun listeningServer(): ServerSocket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    /** A loopback port where nothing listens. */
    fun closedPort(): Int = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { it.localPort }

    /**
     * A vless link to localhost on this port, named by the fragment, such as link("A", 5) giving
     * "...@localhost:5?...#A".
     */
    fun link(name: String, port: Int) =
        "vless://2c9f1d7e-6b1a-4c55-9d0e-3f1a2b3c4d5e@localhost:$port?encryption=none&type=tcp#$name"

    /** Runs the main looper, its clock going with real time, until the condition holds. */
    fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Lets the main looper run for this long. */
    fun idle(millis: Long) {
        // The extra 5000 ms keeps waitUntil's own deadline from firing before the real-time end is
        // reached.
        val end = System.currentTimeMillis() + millis
        waitUntil(millis + 5000) { System.currentTimeMillis() >= end }
    }

    /** Opens the main screen and lets it settle. */
    fun openMain(): MainActivity2 {
        // The 700 ms idle lets startup tasks and animations finish before tests read the views.
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        idle(700)
        return activity
    }

    /**
     * Peeks at the next started service without consuming it, so runRequestedService still finds
     * it.
     */
    fun requestedService(): android.content.Intent? =
        shadowOf(context as android.app.Application).peekNextStartedService()

    /** Presses connect and lets the service that the app asks for run until the screen is connected. */
    fun connect(activity: MainActivity2) {
        activity.binding.btnConnect.performClick()
        waitUntil { requestedService() != null }
        runRequestedService()
        waitUntil { activity.binding.textConnectionStatus.text.toString() == activity.getString(R.string.connected) }
    }

    /** The side sheet's server list, laid out. */
    fun rows(activity: MainActivity2): androidx.recyclerview.widget.RecyclerView {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sideRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 2000)
        return list
    }

    /** Starts, as Android would, the VPN service that the app asked for, if it asked. */
    fun runRequestedService(): V2RayVpnService? {
        // Consumes the request, and returns null if none was made; the check fails the test if a
        // service other than V2RayVpnService was asked for.
        val intent = shadowOf(context as android.app.Application).nextStartedService ?: return null
        check(intent.component?.className == V2RayVpnService::class.java.name)
        // TestVpnService is built from the app's own intent, then created and started with start
        // id 1.
        val controller = Robolectric.buildService(TestVpnService::class.java, intent).create()
        controller.startCommand(0, 1)
        return controller.get()
    }
}

/** The app's VPN service, with a file standing in for Android's VPN device. */
class TestVpnService : V2RayVpnService() {
    /**
     * The tunnel descriptor is a read-only temporary file, so the service can start without a VPN
     * device.
     */
    override fun establish(builder: Builder): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File.createTempFile("tun", null), ParcelFileDescriptor.MODE_READ_ONLY)
}
