/*
 * Ignores the given duration and always calls connectToBestServer(true, false, true).
 */
package com.alrevex.ui.meet

internal class ServerReconnectCallback(
    private val activity: MainActivity2
) : (Long) -> Unit {
    override fun invoke(duration: Long) {
        activity.connectToBestServer(true, false, true)
    }
}
