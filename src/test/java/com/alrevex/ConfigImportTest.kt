/*
 * Checks that AngConfigManager turns link text into stored server configs and migrates servers
 * from legacy preferences. Servers are read back through MmkvManager in their stored order, so
 * each assertion also checks the order.
 */
package com.alrevex

import android.content.Context
import android.util.Base64
import com.alrevex.TestSupport.link
import com.alrevex.util.AngConfigManager
import com.alrevex.util.MmkvManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigImportTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * Reads every listed id back as a config; the !! fails the test if a listed id has no stored
     * config.
     */
    private fun servers() = MmkvManager.decodeServerList().map { MmkvManager.decodeServerConfig(it)!! }

    @Test
    fun vmessAndVlessLinksAreStoredAndOtherLinesSkipped() {
        val vmess = JSONObject().put("ps", "Germany 1").put("add", "de.example").put("port", "443")
            .put("id", "7f1c").put("net", "ws").put("tls", "tls")
        // Two valid links are followed by three bad lines: plain text, a vless link with no port,
        // and a vmess link whose payload is not valid Base64. Only the first two count.
        val text = "vmess://" + Base64.encodeToString(vmess.toString().toByteArray(), Base64.NO_WRAP) + "\n" +
            "vless://uuid-1@[::1]:8443?security=reality&sni=a.example#United%20States\n" +
            "not a link\nvless://no-port-here#x\nvmess://@@@\n"
        // The return value is the number of configs stored, here 2.
        assertEquals(2, AngConfigManager.importBatchConfig(text, "sub", true))
        val (first, second) = servers()
        assertEquals(listOf("vmess", "Germany 1", "de.example", 443, "7f1c"),
            listOf(first.protocol, first.remarks, first.address, first.port, first.id))
        assertEquals("ws", first.settings["net"])
        // The bracketed IPv6 host is stored without brackets, and the %20 in the fragment becomes
        // a space.
        assertEquals(listOf("vless", "United States", "::1", 8443, "uuid-1"),
            listOf(second.protocol, second.remarks, second.address, second.port, second.id))
        assertEquals("reality", second.settings["security"])
    }

    @Test
    fun importWithoutAppendReplacesOnlyThatSubscription() {
        // Servers are stored under two subscription ids, "other" and "sub".
        AngConfigManager.importBatchConfig(link("Kept", 1), "other", true)
        AngConfigManager.importBatchConfig(link("Old", 2), "sub", true)
        // With append off, only the "sub" entries are replaced, so Old goes, Kept stays and New
        // follows it.
        assertEquals(1, AngConfigManager.importBatchConfig(link("New", 3), "sub", false))
        assertEquals(listOf("Kept", "New"), servers().map { it.remarks })
    }

    @Test
    fun legacyMigrationIsNullWithoutServersAndFalseWhenNoneIsReadable() {
        val context = TestSupport.context
        // Returns null when no legacy key exists, and false when the key holds text with no
        // readable server.
        assertNull(AngConfigManager.migrateLegacyConfig(context))
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(AngConfigManager.LEGACY_PREFERENCES_KEY, "garbage").commit()
        assertFalse(AngConfigManager.migrateLegacyConfig(context)!!)
    }
}
