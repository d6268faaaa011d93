/*
 * Models a parsed server and converts it to and from the JSON text that MmkvManager keeps under
 * each guid. It also pairs a stored server with the result of its last ping.
 */
package com.alrevex.dto

import org.json.JSONObject

/**
 * One server as a share link describes it: its protocol ("vmess" or "vless"), where it is, the
 * user id it takes and the link's other settings, such as the transport and the security.
 */
data class ServerConfig(
    val protocol: String,
    val subscriptionId: String,
    val remarks: String,
    val address: String,
    val port: Int,
    val id: String,
    val settings: Map<String, String> = emptyMap()
) {
    /**
     * Settings are written as a nested object of strings, so fromJson can read every value back
     * with getString.
     */
    fun toJson(): String = JSONObject()
        .put("protocol", protocol)
        .put("subscriptionId", subscriptionId)
        .put("remarks", remarks)
        .put("address", address)
        .put("port", port)
        .put("id", id)
        .put("settings", JSONObject(settings))
        .toString()

    companion object {
        // Throws JSONException when any of the seven keys is missing or port is not a number.
        fun fromJson(json: String): ServerConfig {
            val o = JSONObject(json)
            val settings = o.getJSONObject("settings")
            return ServerConfig(
                o.getString("protocol"), o.getString("subscriptionId"), o.getString("remarks"),
                o.getString("address"), o.getInt("port"), o.getString("id"),
                settings.keys().asSequence().associateWith { settings.getString(it) }
            )
        }
    }
}

/**
 * A stored server with its guid, and the delay of its last ping in ms (0 when not measured yet,
 * -1 when it failed).
 */
data class ServersCache(val guid: String, val config: ServerConfig, var testDelayMillis: Long = 0L)
