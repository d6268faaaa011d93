/*
 * Maps servers onto the main store. Each config is JSON under its guid, and KEY_SERVER_LIST holds
 * a JSON array of guids in the order they were added, which readers use as the list order. Writes
 * keep both in step, and a removal also clears the selection when it pointed at the removed guid.
 * Backend settings go into the xray store under fixed keys.
 */
package com.alrevex.util

import com.alrevex.dto.ServerConfig
import com.alrevex.ui.meet.MainStorageProvider
import com.alrevex.ui.meet.SettingsStorageProvider
import com.alrevex.ui.meet.XrayStorageProvider
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's stores: servers in the main store (each under its guid, their order under
 * KEY_SERVER_LIST, the chosen one under SELECTED_SERVER), the backend's keys and flags in the xray
 * store.
 */
object MmkvManager {
    const val KEY_SERVER_LIST = "ANG_CONFIGS"
    const val KEY_SELECTED_SERVER = "SELECTED_SERVER"

    /**
     * Each store opens on first use. App.onCreate has already initialised MMKV by then.
     */
    val settingsStorage by lazy { SettingsStorageProvider() }
    val xrayStorage by lazy { XrayStorageProvider() }
    val mainStorage by lazy { MainStorageProvider() }

    fun saveVpnPermissionGranted() {
        xrayStorage.encode("IS_VPN_PERMISSION_GRANTED", true)
    }

    /**
     * Stores the backend's ad switch and unit ids under the keys that the screens read.
     */
    fun saveMifaKeys(status: JSONObject) {
        // optString gives "" for a missing field, so an absent unit is stored as an empty string
        // and does not keep an older value.
        xrayStorage.encode("MIFA_KEYS_IS_ADD_ON", status.optString("admob_status"))
        xrayStorage.encode("MIFA_KEYS_APP_ID", status.optString("app_id"))
        xrayStorage.encode("MIFA_KEYS_UNIT_BEFORE_CONNECT", status.optString("before_connect_unit_id"))
        xrayStorage.encode("MIFA_KEYS_UNIT_AFTER_CONNECT", status.optString("after_connect_unit_id"))
        xrayStorage.encode("MIFA_KEYS_UNIT_DISCONNECT", status.optString("disconnect_unit_id"))
        xrayStorage.encode("MIFA_KEYS_UNIT_NATIVE", status.optString("native_unit_id"))
        xrayStorage.encode("MIFA_KEYS_UNIT_CHANGE", status.optString("change_unit_id"))
    }

    fun decodeServerList(): MutableList<String> {
        // When no list is stored yet, an empty list comes back that callers may still add to.
        val json = mainStorage.decodeString(KEY_SERVER_LIST) ?: return mutableListOf()
        val array = JSONArray(json)
        return MutableList(array.length()) { array.getString(it) }
    }

    /**
     * Null when nothing is stored under guid. Stored text that is not valid JSON throws.
     */
    fun decodeServerConfig(guid: String): ServerConfig? =
        mainStorage.decodeString(guid)?.let { ServerConfig.fromJson(it) }

    /** The server stored under SELECTED_SERVER, or null when none is chosen. */
    fun decodeSelectedServerConfig(): ServerConfig? =
        mainStorage.decodeString(KEY_SELECTED_SERVER)?.let { decodeServerConfig(it) }

    fun encodeServerConfig(guid: String, config: ServerConfig) {
        mainStorage.encode(guid, config.toJson())
        val list = decodeServerList()
        // A guid is added to the list only once, so rewriting an existing server keeps its place.
        if (!list.contains(guid)) {
            list.add(guid)
            mainStorage.encode(KEY_SERVER_LIST, JSONArray(list).toString())
        }
    }

    fun removeServer(guid: String) {
        val list = decodeServerList()
        // A guid that is not in the list is still written back unchanged, and its config key is
        // cleared.
        list.remove(guid)
        mainStorage.encode(KEY_SERVER_LIST, JSONArray(list).toString())
        mainStorage.removeValueForKey(guid)
        // Clearing the selection makes decodeSelectedServerConfig return null, so startV2Ray
        // refuses to start.
        if (mainStorage.decodeString(KEY_SELECTED_SERVER) == guid) {
            mainStorage.removeValueForKey(KEY_SELECTED_SERVER)
        }
    }

    fun removeAllServer() {
        // Walks a list read once, while each removeServer rewrites the stored list itself.
        decodeServerList().forEach { removeServer(it) }
    }
}
