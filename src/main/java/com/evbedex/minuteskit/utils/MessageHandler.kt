/*
 * Bridges a WebView page to native code: the page calls the @JavascriptInterface methods of an
 * AndroidInterface from getJsAndroidInterface, and each one forwards to a callback property or
 * collaborator held by the outer MessageHandler. Bridge calls arrive off the main thread, so most
 * methods post their work to mainHandler; doLogin and doLogout instead call the authentication
 * manager directly and return its answer to the page. Callbacks can be set through the setters or
 * the public properties at any time. After cleanup, every callback invocation is skipped by its
 * null-safe call.
 */
package com.evbedex.minuteskit.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.evbedex.minuteskit.data.AddressData
import org.json.JSONObject

/**
 * Handles communication between JavaScript and Android
 */
class MessageHandler(
    private val backHandler: BackHandler? = null
) {
    companion object {
        private const val TAG = "MessageHandler"
    }

    // Callbacks
    var onGoBack: (() -> Unit)? = null
    var onJSReady: (() -> Unit)? = null
    var onCountrySelect: (() -> Unit)? = null
    var onLanguageSelect: (() -> Unit)? = null
    var onAddressUpdate: ((AddressData) -> Unit)? = null
    var authenticationManager: AuthenticationManager? = null
    var onTrackUserState: ((Map<String, Any?>) -> Unit)? = null
    var onOrderSuccess: ((Map<String, Any?>) -> Unit)? = null
    var onTrackEvent: ((Map<String, Any?>) -> Unit)? = null
    var onTrackHomePage: ((Boolean) -> Unit)? = null
    var onScrolledToTop: ((Boolean) -> Unit)? = null

    // WebView reference for callbacks
    private var webView: WebView? = null

    /**
     * Bound to the main looper so posted blocks run on the UI thread, where the callbacks and
     * WebView.evaluateJavascript are invoked.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setOnGoBackCallback(callback: (() -> Unit)?) {
        this.onGoBack = callback
    }

    fun setOnJSReadyCallback(callback: (() -> Unit)?) {
        this.onJSReady = callback
    }

    fun setOnCountrySelectCallback(callback: (() -> Unit)?) {
        this.onCountrySelect = callback
    }

    fun setOnLanguageSelectCallback(callback: (() -> Unit)?) {
        this.onLanguageSelect = callback
    }

    fun setOnAddressUpdateCallback(callback: ((AddressData) -> Unit)?) {
        this.onAddressUpdate = callback
    }

    fun setOnTrackUserStateCallback(callback: ((Map<String, Any?>) -> Unit)?) {
        this.onTrackUserState = callback
    }

    fun setOnOrderSuccessCallback(callback: ((Map<String, Any?>) -> Unit)?) {
        this.onOrderSuccess = callback
    }

    fun setOnTrackEventCallback(callback: ((Map<String, Any?>) -> Unit)?) {
        this.onTrackEvent = callback
    }

    fun setOnTrackHomePageCallback(callback: ((Boolean) -> Unit)?) {
        this.onTrackHomePage = callback
    }

    fun setOnScrolledToTopCallback(callback: ((Boolean) -> Unit)?) {
        this.onScrolledToTop = callback
    }

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    /**
     * Returns a new instance on each call; because it is an inner class, every instance reads the
     * same outer fields, so callbacks assigned later are still seen.
     */
    fun getJsAndroidInterface(): AndroidInterface {
        return AndroidInterface()
    }

    /**
     * The interface stays attached to the page, so bridge calls can still arrive; they then find
     * null callbacks, a null manager and a null WebView.
     */
    fun cleanup() {
        onGoBack = null
        onJSReady = null
        onCountrySelect = null
        onLanguageSelect = null
        onAddressUpdate = null
        authenticationManager = null
        onTrackUserState = null
        onOrderSuccess = null
        onTrackEvent = null
        onTrackHomePage = null
        onScrolledToTop = null
        webView = null
    }

    /**
     * Helper to convert JSONObject to Map (recursively handles nested objects)
     */
    private fun JSONObject.toMap(): Map<String, Any?> {
        // Recurses only into nested JSONObject values; arrays and JSONObject.NULL are stored as
        // they are, e.g. {"a":{"b":1},"c":[1]} becomes a=Map(b=1) and c=the JSONArray [1].
        val map = mutableMapOf<String, Any?>()
        keys().forEach { key ->
            val value = get(key)
            map[key] = when (value) {
                is JSONObject -> value.toMap()
                else -> value
            }
        }
        return map
    }

    /**
     * Android interface exposed to JavaScript
     */
    inner class AndroidInterface {
        @JavascriptInterface
        fun onBackClicked() {
            // Nothing happens when no BackHandler was passed to the constructor.
            mainHandler.post {
                backHandler?.handleBackNavigation()
            }
        }

        @JavascriptInterface
        fun changeCountry() {
            mainHandler.post { onCountrySelect?.invoke() }
        }

        @JavascriptInterface
        fun changeLanguage() {
            mainHandler.post { onLanguageSelect?.invoke() }
        }

        @JavascriptInterface
        fun onAddressChange(lat: Double, lng: Double, address: String?, addressCode: String?, addressVersion: String?) {
            // Built on the calling thread from the plain arguments, then captured by the posted
            // block.
            val addressData = AddressData(
                lat = lat,
                lng = lng,
                address = address,
                addressCode = addressCode,
                addressVersion = addressVersion
            )

            mainHandler.post {
                // The address callback runs before the cookie update; both run on the main thread.
                onAddressUpdate?.invoke(addressData)
                // Update cookies with new location
                CookieHelper.setLocation(lat, lng)
            }
        }

        @JavascriptInterface
        fun onJSReady() {
            mainHandler.post {
                onJSReady?.invoke()
            }
        }

        @JavascriptInterface
        fun doLogin(): String? {
            Log.d(TAG, "🔑 MessageHandler: doLogin() called from JavaScript (noonapi.login)")
            // Runs on the bridge thread, so the page's call waits until handleJSLogin returns; the
            // page gets null when no manager is set.
            return authenticationManager?.handleJSLogin()
        }

        /**
         * Async version of login that delivers the token through a JavaScript callback
         * @param callbackName Name of the JavaScript callback function to call with the token
         */
        @JavascriptInterface
        fun doLoginAsync(callbackName: String) {
            Log.d(TAG, "🔑 MessageHandler: doLoginAsync() called from JavaScript with callback: $callbackName (noonapi.login)")
            // With no manager set, login is never called and the page's callback is never invoked.
            authenticationManager?.login { token ->
                mainHandler.post {
                    // If cleanup ran, or setWebView was never called, before the token arrives,
                    // the result is dropped.
                    val wv = webView ?: return@post
                    // quote makes the name a JavaScript string literal, so window[...] looks the
                    // property up by name instead of running the name as code, e.g. onTok gives
                    // window["onTok"].
                    val callbackKey = JSONObject.quote(callbackName)
                    
                    // The page callback is called once and then deleted from window, so a later
                    // delivery for the same name finds nothing; a null token is passed as null for
                    // an error or a cancel.
                    val script = if (token != null) {
                        val tokenLiteral = JSONObject.quote(token)
                        "if (window[$callbackKey]) { window[$callbackKey]($tokenLiteral); delete window[$callbackKey]; }"
                    } else {
                        // Handle error or cancel
                        "if (window[$callbackKey]) { window[$callbackKey](null); delete window[$callbackKey]; }"
                    }
                    
                    // The script's result is ignored.
                    wv.evaluateJavascript(script) { _ -> }
                }
            }
        }

        @JavascriptInterface
        fun doLogout(): Boolean {
            // Reports false when no authentication manager is set.
            return authenticationManager?.handleJSLogout() ?: false
        }

        @JavascriptInterface
        fun trackUserState(jsonString: String) {
            mainHandler.post {
                try {
                    // Parsing happens inside the posted block, so malformed JSON is caught and
                    // logged on the main thread and the callback is not invoked.
                    val json = JSONObject(jsonString)
                    val params = json.toMap()
                    onTrackUserState?.invoke(params)
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing trackUserState JSON: $jsonString", e)
                }
            }
        }

        @JavascriptInterface
        fun onOrderSuccess(jsonString: String) {
            mainHandler.post {
                try {
                    // Same parse, convert and forward steps as trackUserState, with the order
                    // callback.
                    val json = JSONObject(jsonString)
                    val params = json.toMap()
                    onOrderSuccess?.invoke(params)
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing onOrderSuccess JSON: $jsonString", e)
                }
            }
        }

        @JavascriptInterface
        fun trackEvent(jsonString: String) {
            mainHandler.post {
                try {
                    // Same parse, convert and forward steps as trackUserState, with the event
                    // callback.
                    val json = JSONObject(jsonString)
                    val params = json.toMap()
                    onTrackEvent?.invoke(params)
                } catch (e: Exception) {
                    Log.e(TAG, "Error parsing trackEvent JSON: $jsonString", e)
                }
            }
        }

        @JavascriptInterface
        fun trackHomePage(isHome: Boolean) {
            mainHandler.post {
                // The home flag is recorded with BackHandler even when no tracking callback is
                // set.
                BackHandler.setIsHome(isHome)
                // Track home page view
                onTrackHomePage?.invoke(isHome)
            }
        }

    }
}
