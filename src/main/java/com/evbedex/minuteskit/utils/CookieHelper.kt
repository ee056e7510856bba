package com.evbedex.minuteskit.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.CookieManager
import com.evbedex.minuteskit.config.Env
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object CookieHelper {
    private const val TAG = "CookieHelper"

    private const val COOKIE_EXPERIENCE = "x-embedded-experience"
    private const val COOKIE_LAT = "x-embedded-experience-lat"
    private const val COOKIE_LNG = "x-embedded-experience-lng"
    private const val COOKIE_NGUESTV2 = "nguestv2"
    private const val COOKIE_NRTNETID = "_nrtnetid"
    private const val HOST_NAME = "fendevik"

    // In-memory OkHttp cookie store keyed by "name:domain"
    private val okHttpCookies = mutableMapOf<String, Cookie>()

    /**
     * CookieJar backed by in-memory storage.
     * OkHttp stores cookies from API responses and sends them with subsequent requests automatically.
     * These cookies are also synced to WebView.
     */
    val okHttpCookieJar: CookieJar = object : CookieJar {
        // Keyed by name and domain only, so a later cookie with the same name and domain replaces
        // the earlier one even if its path differs.
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            synchronized(okHttpCookies) {
                cookies.forEach { cookie ->
                    okHttpCookies["${cookie.name}:${cookie.domain ?: url.host}"] = cookie
                }
            }
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            synchronized(okHttpCookies) {
                val now = System.currentTimeMillis()
                // Expired cookies are filtered out here but stay in the map. A non-root path
                // matches by prefix: "/api" matches "/api/v1".
                return okHttpCookies.values.filter { cookie ->
                    cookie.expiresAt > now &&
                            cookieDomainMatches(cookie, url) &&
                            (cookie.path == "/" || url.encodedPath.startsWith(cookie.path))
                }
            }
        }

        private fun cookieDomainMatches(cookie: Cookie, url: HttpUrl): Boolean {
            val domain = cookie.domain ?: return false
            val host = url.host
            if (domain.equals(host, ignoreCase = true)) return true
            // For ".example.com", the dot is stripped and any host ending in "example.com"
            // matches; otherwise "example.com" matches "example.com" and "a.example.com".
            if (domain.startsWith(".")) {
                val base = domain.substring(1)
                if (host.endsWith(base, ignoreCase = true)) return true
            }
            return host.endsWith(".$domain", ignoreCase = true)
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    // Use the WebView base URL so cookies are scoped correctly
    private val baseURL: String
        get() = Env.webBaseURL

    /**
     * Gets CookieManager instance
     */
    private val cookieManager: CookieManager
        get() = CookieManager.getInstance().apply {
            // Re-applied on every access because each cookie operation goes through this getter.
            setAcceptCookie(true)
        }

    /**
     * Flushes cookies from memory to disk
     * Must be called after any cookie mutations
     */
    private fun flushCookies() {
        cookieManager.flush()
    }

    /**
     * Sets the experience identifier (brand)
     */
    fun setExperienceIdentifier() {
        setCookie(name = COOKIE_EXPERIENCE, value = HOST_NAME)
        flushCookies()
    }

    /**
     * Sets latitude and longitude cookies (only if values are not null)
     */
    fun setLocation(lat: Double? = null, lng: Double? = null) {
        // A null coordinate keeps its existing cookie; the flush still runs when both are null.
        lat?.let { setCookie(COOKIE_LAT, it.toString()) }
        lng?.let { setCookie(COOKIE_LNG, it.toString()) }
        flushCookies()
    }

    /**
     * Sets a cookie on the baseURL domain
     */
    private fun setCookie(name: String, value: String) {
        // Set cookie on baseURL domain
        val targetURL = baseURL
        val isEssential = name in listOf(COOKIE_EXPERIENCE, COOKIE_LAT, COOKIE_LNG)
        // No domain or expiry is set, so the cookie is host-only for baseURL and lives for the
        // session.
        val cookieString = "$name=$value; Path=/"

        // Does not flush; each public caller flushes after its last write.
        cookieManager.setCookie(targetURL, cookieString)
    }

    /**
     * Gets all valid cookies for the current domain (HTTP + OkHttp store)
     * Returns null if no valid cookies found
     */
    fun getValidCookies(): Map<String, String>? {
        val cookieDict = mutableMapOf<String, String>()

        // Read HTTP (WebView-set) cookies
        val cookieString = cookieManager.getCookie(baseURL)
        cookieString?.split(";")?.forEach { cookie ->
            val parts = cookie.trim().split("=", limit = 2)
            if (parts.size == 2 && parts[1].isNotBlank()) {
                // Only include non-empty cookies
                cookieDict[parts[0]] = parts[1]
            }
        }

        // Merge OkHttp-stored cookies (API session cookies)
        baseURL.toHttpUrlOrNull()?.let { httpUrl ->
            okHttpCookieJar.loadForRequest(httpUrl).forEach { cookie ->
                cookieDict[cookie.name] = cookie.value
            }
        }

        // An empty result is returned as null, never as an empty map.
        val result = if (cookieDict.isEmpty() == true) null else cookieDict
        Log.d(TAG, if (result != null) "✅ Found ${result.size} valid cookies" else "❌ No valid cookies found")
        return result
    }

    /**
     * Syncs OkHttp cookies to WebView (CookieManager)
     * This ensures cookies set by native code (OkHttp) are available in WebView
     */
    fun syncOkHttpCookiesToWebView() {
        baseURL.toHttpUrlOrNull()?.let { httpUrl ->
            val okHttpCookies = okHttpCookieJar.loadForRequest(httpUrl)
            if (okHttpCookies.isNotEmpty() == true) {
                Log.d(TAG, "🔄 Syncing ${okHttpCookies.size} OkHttp cookies to WebView")
                okHttpCookies.forEach { cookie ->
                    // Set cookie directly on baseURL
                    cookieManager.setCookie(baseURL, cookie.toString())
                }
                // Flushed only when at least one cookie was copied.
                flushCookies()
            }
        }
    }
}
