/*
 * Decides whether the stored cookies still belong to a signed-in customer by sending them to a
 * who-am-I endpoint and checking that a customer code comes back. The synchronous check starts the
 * request on an IO coroutine and blocks the calling thread on a latch for up to 20 seconds. The
 * callback overload runs that blocking check on a new thread and posts the result to the main
 * looper. Missing cookies, an HTTP error, an exception, a timeout or an interruption all yield
 * false.
 */
package com.evbedex.minuteskit.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.evbedex.minuteskit.MinutesKit
import com.evbedex.minuteskit.network.MinutesNetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

object ValidateAuth {
    private const val TAG = "ValidateAuth"

    /**
     * Checks if the user is authenticated by validating their cookies.
     */
    fun isAuthenticated(): Boolean {
        val cookies = CookieHelper.getValidCookies()
        if (cookies.isNullOrEmpty()) {
            Log.d(TAG, "No valid cookies found")
            return false
        }

        // Builds a Cookie header such as "a=1; b=2" from the map entries, in the map's iteration
        // order.
        val cookieHeader = cookies.entries.joinToString("; ") { "${it.key}=${it.value}" }

        // The latch is counted down in finally, so await returns as soon as the request ends on
        // any path, and the result stays false unless a successful response sets it.
        val latch = CountDownLatch(1)
        var isAuthenticated = false

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = MinutesNetworkClient.userApiService.getWhoAmI(
                    MinutesKit.currentAddress?.lat?.toString(),
                    MinutesKit.currentAddress?.lng?.toString(),
                    UUID.randomUUID().toString(),
                    cookieHeader
                )

                if (response.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        CookieHelper.syncOkHttpCookiesToWebView()
                    }
                    val customerCode = response.body()?.customer?.customerCode
                    // A blank or absent customer code counts as not signed in, even when the HTTP
                    // call succeeds.
                    isAuthenticated = !customerCode.isNullOrBlank()
                    Log.d(TAG, "🔍 WHOAMI customer: ${customerCode ?: "null"}")
                    Log.d(TAG, "✅ isAuthenticated: $isAuthenticated")
                } else {
                    Log.e(TAG, "❌ HTTP Error during authentication check: ${response.code()}")
                }
            } catch (e: Exception) {
                Log.e(TAG, "❌ Exception during authentication check: ${e.message}")
            } finally {
                latch.countDown()
            }
        }

        try {
            if (latch.await(20, TimeUnit.SECONDS)) {
                return isAuthenticated
            }
        } catch (e: InterruptedException) {
        }

        return false
    }

    fun isAuthenticated(callback: (Boolean) -> Unit) {
        // Run on background thread, then callback on main thread
        Thread {
            val result = isAuthenticated()
            Handler(Looper.getMainLooper()).post {
                callback(result)
            }
        }.start()
    }
}
