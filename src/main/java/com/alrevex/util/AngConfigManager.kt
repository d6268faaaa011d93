/*
 * Turns share links into ServerConfig entries and stores each one through MmkvManager under a
 * fresh random guid. Links are parsed line by line, and a bad line drops only itself. The old
 * server list kept in preferences is moved into the stores through the same import.
 */
package com.alrevex.util

import android.content.Context
import com.alrevex.dto.ServerConfig
import org.json.JSONException
import org.json.JSONObject
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.UUID

object AngConfigManager {
    /** Where earlier versions of the app kept their servers: share links, one a line. */
    const val LEGACY_PREFERENCES_KEY = "pref_ang_config"

    /**
     * Stores each line of text that is a vmess:// or vless:// share link as a server of subId,
     * skipping the rest; without append the servers of subId are replaced. Returns how many were
     * imported.
     */
    fun importBatchConfig(text: String?, subId: String, append: Boolean): Int {
        val configs = text.orEmpty().lines().mapNotNull { parse(it.trim(), subId) }
        // Returning before anything is deleted means a text with no valid link never wipes the
        // existing servers of subId.
        if (configs.isEmpty()) return 0
        if (!append) {
            // Only servers whose stored subscriptionId equals subId are removed. Guids with no
            // stored config give null and are kept.
            MmkvManager.decodeServerList()
                .filter { MmkvManager.decodeServerConfig(it)?.subscriptionId == subId }
                .forEach { MmkvManager.removeServer(it) }
        }
        // A new guid every time, so importing the same link twice stores two servers.
        configs.forEach { MmkvManager.encodeServerConfig(UUID.randomUUID().toString(), it) }
        return configs.size
    }

    /**
     * A malformed link returns null, while other exceptions still propagate.
     */
    private fun parse(link: String, subId: String): ServerConfig? = try {
        when {
            link.startsWith("vmess://") -> parseVmess(link.removePrefix("vmess://"), subId)
            link.startsWith("vless://") -> parseVless(link, subId)
            else -> null
        }
    } catch (e: Exception) {
        // NumberFormatException from a bad port is an IllegalArgumentException, so it is caught
        // here too.
        when (e) {
            is JSONException, is URISyntaxException, is IllegalArgumentException -> null
            else -> throw e
        }
    }

    /** vmess://base64 of {"ps": remarks, "add": address, "port", "id", and the other settings}. */
    private fun parseVmess(encoded: String, subId: String): ServerConfig? {
        // Text that is not base64 makes decode return "", and the link is skipped. Decoded text
        // that is not a JSON object throws JSONException, which parse catches.
        val json = JSONObject(Utils.decode(encoded).ifEmpty { return null })
        // Every key except the four mapped ones is kept as text, so {"net":"ws","tls":"tls"} gives
        // the settings net=ws and tls=tls.
        val settings = json.keys().asSequence()
            .filter { it !in listOf("ps", "add", "port", "id") }
            .associateWith { json.get(it).toString() }
        // port can be a number or a string: toString then toInt accepts both 443 and "443". A
        // missing "add" or "id" throws, and a missing "ps" gives empty remarks.
        return ServerConfig(
            "vmess", subId, json.optString("ps"), json.getString("add"),
            json.get("port").toString().toInt(), json.getString("id"), settings
        )
    }

    /** vless://id@address:port?settings#remarks */
    private fun parseVless(link: String, subId: String): ServerConfig? {
        // The percent-decoded text after '#' becomes the name. Without a '#' the name is "".
        val remarks = URLDecoder.decode(link.substringAfter('#', ""), "UTF-8")
        // The name is cut off before parsing, so its characters cannot make the URI invalid.
        val uri = URI(link.substringBefore('#'))
        if (uri.host == null || uri.port < 0 || uri.userInfo.isNullOrEmpty()) return null
        // Only pairs containing '=' are kept. For type=ws&security=tls&x, both keys and values are
        // decoded and x is dropped. A repeated key keeps its last value.
        val settings = uri.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        // The brackets are stripped, so the IPv6 host [::1] is stored as ::1.
        return ServerConfig("vless", subId, remarks, uri.host.trim('[', ']'), uri.port, uri.userInfo, settings)
    }

    /**
     * Moves the servers that an earlier version kept in the app's default preferences into the
     * stores: null when there is nothing to move, true once moved, false when that failed.
     */
    fun migrateLegacyConfig(context: Context): Boolean? {
        // The app's default SharedPreferences file, named after the package plus "_preferences".
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val legacy = preferences.getString(LEGACY_PREFERENCES_KEY, null)
        if (legacy.isNullOrBlank()) return null
        // The servers are appended with an empty subscription id. When nothing parses, the old key
        // stays, so a later call tries again.
        if (importBatchConfig(legacy, "", true) <= 0) return false
        preferences.edit().remove(LEGACY_PREFERENCES_KEY).apply()
        return true
    }
}
