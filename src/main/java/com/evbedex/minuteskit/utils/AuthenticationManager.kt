/*
 * Runs sign-in and sign-out for a WebView session by combining a cookie check, caller-supplied
 * login and logout lambdas, and REST calls. initializeAuthentication copies OkHttp cookies into
 * the WebView and asks ValidateAuth whether the session is still valid. Only if it is not does it
 * run the login lambda with forceLogin false. That lambda yields a refresh token, which is posted
 * to the login endpoint on an IO coroutine, and the result comes back on the main thread. Logout
 * calls the sign-out endpoint, then the optional logout lambda, then reloads the WebView;
 * handleJSLogin and handleJSLogout wrap these callback flows in blocking waits for callers that
 * need a direct return value.
 */
package com.evbedex.minuteskit.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.evbedex.minuteskit.network.MinutesNetworkClient
import com.evbedex.minuteskit.network.models.LoginRequest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthenticationManager(
    private val context: Context,
    private val webView: WebView,
) {
    companion object {
        private const val TAG = "AuthenticationManager"
    }


    /**
     * Set only after the login API accepts a refresh token; a failed login leaves the earlier
     * value in place.
     */
    private var currentToken: String? = null
    /**
     * Receives forceLogin and must call the inner callback with a refresh token, or with null when
     * there is none; while this is unset, every login reports null.
     */
    private var userLoginLogic: ((Boolean, ((String?) -> Unit)) -> Unit)? = null
    /**
     * Clears user data and reports whether that worked; while unset, logout reports only the
     * sign-out API result.
     */
    private var userLogoutLogic: ((((Boolean) -> Unit)) -> Unit)? = null

    init {
        Log.d(TAG, "\ud83c\udfd7\ufe0f AuthManager: Creating new AuthenticationManager instance")
    }

    fun setLoginLogic(loginLogic: ((Boolean, ((String?) -> Unit)) -> Unit)) {
        userLoginLogic = loginLogic
    }

    fun setLogoutLogic(logoutLogic: (((Boolean) -> Unit)) -> Unit) {
        userLogoutLogic = logoutLogic
    }

    fun initializeAuthentication(callback: (String?) -> Unit) {
        Log.d(TAG, "\ud83d\ude80 AuthManager: initializeAuthentication() called")
        Log.d(TAG, "\ufffd AuthManager: sync cookies from OkHttp storage...")

        // Step 1: Sync cookies from OkHttp storage into the WebView
        CookieHelper.syncOkHttpCookiesToWebView()

        // Step 2: Check authentication using ValidateAuth
        ValidateAuth.isAuthenticated { isAuthenticated ->
            Log.d(TAG, "\ud83d\udd0d AuthManager: isAuthenticated result = $isAuthenticated")

            if (isAuthenticated) {
                // Get cookies and log information
                val cookies = CookieHelper.getValidCookies()
                // Both checks must pass to skip login: an authenticated result with no valid
                // cookies still falls through to auto-login. On success the callback gets this
                // marker string, not a token.
                if (cookies != null) {
                    Log.d(TAG, "\u2705 AuthManager: Valid auth with ${cookies.size} cookies - skipping login")
                    callback("existing_cookies")
                    return@isAuthenticated
                }
            }

            // Step 3: Only if no valid auth, start automatic login
            Log.d(TAG, "\ud83d\udd04 AuthManager: No valid auth, starting performAutoLogin")
            performAutoLogin(callback)
        }
    }


    private fun performAutoLogin(callback: (String?) -> Unit) {
        Log.d(TAG, "\ud83d\udd11 AuthManager: performAutoLogin() called")
        // Only for automatic login (initializeAuthentication)
        performLoginWithLogic(false, callback)
    }

    fun login(callback: (String?) -> Unit) {
        performLogin(callback)
    }

    internal fun performLogin(callback: (String?) -> Unit) {
        Log.d(TAG, "\ud83d\udd10 AuthManager: performLogin() called")
        performLoginWithLogic(true, callback)
    }

    /**
     * The callback gets the token only when the logic supplied one and the login API accepted it;
     * every other path gives null. forceLogin also decides whether a missing logic is logged as a
     * warning, which happens only for automatic login.
     */
    private fun performLoginWithLogic(forceLogin: Boolean, callback: (String?) -> Unit) {
        userLoginLogic?.let { logic ->
            logic(forceLogin) { refreshToken ->
                Log.d(TAG, "\ud83c\udfab AuthManager: Got token from userLoginLogic: ${if (refreshToken != null) "present" else "null"}")
                if (refreshToken != null) {
                    callLoginAPI(refreshToken) { success ->
                        if (success) {
                            currentToken = refreshToken
                            callback(refreshToken)
                        } else {
                            callback(null)
                        }
                    }
                } else {
                    callback(null)
                }
            }
            // Returning here stops the fallback null callback below from also firing when a logic
            // is set.
            return
        }

        // No login logic provided
        if (!forceLogin) {
            Log.w(TAG, "\u26a0\ufe0f AuthManager: userLoginLogic is null")
        }

        // Return null when no login logic is set
        callback(null)
    }

    /**
     * Generic helper to await async operations with timeout
     */
    private fun <T> awaitAsyncOperation(
        operationName: String,
        operation: (callback: (T) -> Unit) -> Unit,
        onComplete: ((T) -> Unit)? = null
    ): T? {
        var result: T? = null
        // A one-count latch holds the calling thread until the operation's callback fires. Login
        // and sign-out results arrive through withContext(Dispatchers.Main), so this must be
        // called off the main thread, or those paths can only end by the timeout.
        val latch = CountDownLatch(1)

        // The write to result comes before countDown, which happens-before await returns, so the
        // read below sees it.
        operation { operationResult ->
            result = operationResult
            onComplete?.invoke(operationResult)
            latch.countDown()
        }

        // Wait for the operation to complete (max 20 seconds for JavaScript bridge)
        try {
            // await returns false once the 20 seconds pass; a callback that fires later still runs
            // onComplete, but its result is no longer returned.
            if (latch.await(20, TimeUnit.SECONDS)) {
                return result
            } else {
                Log.d(TAG, "\ud83d\udcdd AuthManager: $operationName timeout after 20 seconds")
                return null
            }
        } catch (e: InterruptedException) {
            Log.d(TAG, "\ud83d\udcdd AuthManager: $operationName interrupted - ${e.message}")
            return null
        }
    }

    /**
     * Gives the refresh token, or null when login failed, timed out or was interrupted.
     */
    fun handleJSLogin(): String? {
        return awaitAsyncOperation(
            operationName = "Login",
            operation = { callback ->
                performLogin(callback)
            }
        )
    }

    fun handleJSLogout(): Boolean {
        Log.d(TAG, "\ud83d\udeaa AuthManager: handleJSLogout() called from JavaScript bridge")

        // A timeout or interruption yields null, which the elvis turns into a failed logout.
        return awaitAsyncOperation(
            operationName = "Logout",
            operation = { callback ->
                performLogout(callback)
            },
            onComplete = { result ->
                Log.d(TAG, "\u2705 AuthManager: Logout completed, result: $result")
            }
        ) ?: false
    }

    fun logout(callback: (Boolean) -> Unit) {
        performLogout(callback)
    }

    /**
     * Same flow as logout; only the log line differs.
     */
    fun doLogout(callback: (Boolean) -> Unit) {
        Log.d(TAG, "\ud83d\udeaa AuthManager: doLogout() called by library user")
        performLogout(callback)
    }

    /**
     * Order is sign-out API, then user-data clearing, then reload, then the callback. For example,
     * sign-out true and clear false give callback(false).
     */
    internal fun performLogout(callback: (Boolean) -> Unit) {
        Log.d(TAG, "\ud83d\udeaa AuthManager: performLogout() called")
        callSignOutAPI { signOutSuccess ->
            // Then clear user storage using the provided logic
            userLogoutLogic?.let { logic ->
                logic { clearUserDataSuccess ->
                    // Logout is reported as successful only if both sign-out and clear succeeded
                    val overallSuccess = signOutSuccess && clearUserDataSuccess
                    // The reload is only posted here, so it may run after the callback below has
                    // returned.
                    reloadWebViewIfAvailable()
                    callback(overallSuccess)
                }
            } ?: run {
                // No clear data logic provided, report the sign-out result
                reloadWebViewIfAvailable()
                callback(signOutSuccess)
            }
        }
    }

    private fun reloadWebViewIfAvailable() {
        // Posting to the main looper keeps WebView access on the UI thread, which Android
        // requires.
        Handler(Looper.getMainLooper()).post {
            try {
                // A WebView with no parent is not attached to a layout, so no reload is attempted.
                if (webView.parent != null) {
                    webView.reload()
                }
            } catch (e: Exception) {
                Log.d(TAG, "\ud83d\udcdd AuthManager: Error reloading WebView - ${e.message}")
            }
        }
    }

    private fun callLoginAPI(refreshToken: String, callback: (Boolean) -> Unit) {
        // The request runs on the IO dispatcher. Handling then moves to Main, so the callback and
        // the cookie sync run on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val authApiService = MinutesNetworkClient.authApiService
                val loginRequest = LoginRequest(refreshToken)

                val response = authApiService.login(loginRequest)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // Cookies set by the login response are copied into the WebView before the
                        // callback, so pages loaded afterwards carry the new session.
                        CookieHelper.syncOkHttpCookiesToWebView()
                        callback(true)
                    } else {
                        Log.w(TAG, "Login API failed with status: ${response.code()}")
                        callback(false)
                    }
                }
            } catch (e: Exception) {
                // Network or parsing exceptions are reported as a failed login rather than thrown
                // to the caller.
                Log.w(TAG, "Login API failed: ${e.message}")
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    }

    private fun callSignOutAPI(callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val authApiService = MinutesNetworkClient.authApiService
                // The sign-out call is sent with an empty map as its request body.
                val requestBody = emptyMap<String, String>()

                val response = authApiService.signOut(requestBody)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // Copies whatever cookie changes the sign-out response made in OkHttp
                        // storage into the WebView before reporting.
                        CookieHelper.syncOkHttpCookiesToWebView()
                        callback(true)
                    } else {
                        Log.w(TAG, "SignOut API failed with status: ${response.code()}")
                        callback(false)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "SignOut API failed: ${e.message}")
                withContext(Dispatchers.Main) {
                    callback(false)
                }
            }
        }
    }
}
