package com.evbedex.minuteskit.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * Utility for generating platform-specific device info and headers
 */
internal object DeviceInfo {
    private const val DEVICE_ID_KEY = "noonMinutesKit_device_id"
    private var cachedId: String? = null

    /** Get or generate device ID */
    internal fun getUniqueId(context: Context? = null): String {
        // Once cached, the ID is returned for the rest of the process whatever context is passed.
        // A first call with a null context skips storage entirely.
        return cachedId ?: generateId(context).also {
            cachedId = it
            // The ID is written back even when it was just read from storage.
            saveId(context, it)
        }
    }

    // Stored ID, then Android ID, then a hash of the device fingerprint, then a random UUID
    private fun generateId(context: Context?): String =
        getStoredId(context) ?:
        getAndroidId(context) ?:
        getDeviceFingerprint() ?:
        UUID.randomUUID().toString()

    private fun getStoredId(context: Context?): String? =
        try { context?.getSharedPreferences("noonMinutesKit_prefs", Context.MODE_PRIVATE)?.getString(DEVICE_ID_KEY, null) }
        catch (e: Exception) { null }

    // Ignores the known shared Android ID returned by some devices
    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context?): String? =
        try {
            context?.let {
                Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
                    ?.takeIf { id -> id.isNotEmpty() && id != "9774d56d682e549c" }
            }
        } catch (e: Exception) { null }

    /**
     * Devices of the same brand and model get the same value. Math.abs of Int.MIN_VALUE stays
     * negative.
     */
    private fun getDeviceFingerprint(): String? =
        try { "${Build.BRAND}_${Build.MODEL}_${Build.DEVICE}".takeIf { it.isNotEmpty() }?.hashCode()?.let { Math.abs(it).toString() } }
        catch (e: Exception) { null }

    /**
     * With a null context nothing is saved and the result is null.
     */
    private fun saveId(context: Context?, id: String): Unit? = context?.let {
        try { it.getSharedPreferences("noonMinutesKit_prefs", Context.MODE_PRIVATE).edit().putString(DEVICE_ID_KEY, id).apply() }
        catch (e: Exception) {}
    }

    /** Get standard headers for API requests */
    internal fun getStandardHeaders(context: Context? = null): Map<String, String> = mapOf(
        "X-Platform" to "android",
        "X-Device-ID" to getUniqueId(context),
        "User-Agent" to "okhttp/4.12.0",
        "Content-Type" to "application/json",
        "Accept" to "*/*",
        "X-Build" to "1.0.21"
    )
}
