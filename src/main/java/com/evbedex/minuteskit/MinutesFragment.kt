/*
 * Hosts a WebView that, once the fragment is both configured and has a view, wires the MinutesKit
 * SDK to it and loads a start page. configure() stores the callbacks and then either runs
 * initializeMinutes() at once or leaves a PendingConfig that onViewCreated() consumes, so the two
 * may arrive in either order. initializeMinutes() injects a safe-area script, then on a
 * main-thread coroutine waits for authentication and the selected address off the main thread,
 * resolves country and language, and loads a pending deeplink or a generated URL. onDestroyView()
 * cancels that coroutine, runs SDK cleanup and drops the WebView reference.
 */
package com.evbedex.minuteskit

import com.evbedex.minuteskit.ui.NoonHeader
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.evbedex.minuteskit.data.AddressData
import com.evbedex.minuteskit.utils.BackHandler
import com.evbedex.minuteskit.utils.CookieHelper
import com.evbedex.minuteskit.utils.SafeAreaHandler
import com.evbedex.minuteskit.utils.URLGenerator
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MinutesFragment : Fragment() {
    private var webView: WebView? = null
    /**
     * Set only by configure(); onViewCreated() runs deferred setup only when this and
     * pendingConfig are both set.
     */
    private var isConfigured = false

    /**
     * Its only field is a flag; what matters is whether an instance exists, which marks that
     * configure() ran before the WebView existed.
     */
    private data class PendingConfig(
        val configured: Boolean = true,
    )

    private var pendingConfig: PendingConfig? = null

    private var minutesJob: Job? = null

    var onGoBackCallback: (() -> Unit)? = null
    var onScrolledToTopCallback: ((Boolean) -> Unit)? = null

    fun configure(
        onGoBack: (() -> Unit)? = null,
        onScrolledToTop: ((Boolean) -> Unit)? = null,
    ) {
        onGoBackCallback = onGoBack
        onScrolledToTopCallback = onScrolledToTop

        // webView is non-null only between onViewCreated() and onDestroyView(), so a call outside
        // that window is deferred instead of run.
        if (isAdded && view != null && webView != null) {
            initializeMinutes()
        } else {
            pendingConfig =
                PendingConfig()
        }

        isConfigured = true
    }

    private fun initializeMinutes() {
        // Throws rather than defers, so this fails from configure() or from onViewCreated(),
        // whichever triggers setup first.
        if (!MinutesKit.isInitialized) {
            throw IllegalStateException(
                "MinutesKit must be initialized first via MinutesSdkBuilder"
            )
        }

        val sdk = MinutesKit.instance

        val apiProvider =
            sdk.getHostAppApiProvider()
                ?: throw IllegalStateException(
                    "HostAppApiProvider not found in MinutesKit config"
                )

        sdk.setupExternalFragment(requireContext(), webView!!, onGoBackCallback)

        // Only install the scroll callback if the host app actually provided one.
        onScrolledToTopCallback?.let { sdk.setScrollCallbackInternal(it) }

        sdk.getDotsLoader()?.show()
        sdk.getWebViewManager()?.configure()

        // inject safe area handler script
        webView?.evaluateJavascript(
            """
        (function() {
            function updateSafeAreaInsets(top, right, bottom, left) {
                const root = document.documentElement;
                
                // Set CSS custom properties for safe area insets
                root.style.setProperty('--safe-area-inset-top', top + 'px');
                root.style.setProperty('--safe-area-inset-right', right + 'px');
                root.style.setProperty('--safe-area-inset-bottom', bottom + 'px');
                root.style.setProperty('--safe-area-inset-left', left + 'px');
                
                // Dispatch custom event for web app to react to safe area changes
                window.dispatchEvent(new CustomEvent('safeAreaInsetsChanged', {
                    detail: { top: top, right: right, bottom: bottom, left: left }
                }));
            }
            
            function applySafeAreaInsets() {
                // Set initial values to zero
                updateSafeAreaInsets(0, 0, 0, 0);
            }
            
            // Expose update function globally for native calls
            window.updateSafeAreaInsets = updateSafeAreaInsets;
            
            // Apply immediately if DOM is ready
            if (document.readyState === 'loading') {
                document.addEventListener('DOMContentLoaded', applySafeAreaInsets);
            } else {
                applySafeAreaInsets();
            }
        })();
    """,
            null,
        )

        // Cancelling the earlier job keeps a repeated configure() from running two load sequences
        // at once.
        minutesJob?.cancel()
        // This scope is not tied to the fragment's lifecycle; only the cancel in onDestroyView()
        // stops it.
        minutesJob = CoroutineScope(Dispatchers.Main).launch {
            val token =
                try {
                    val result = withContext(Dispatchers.IO) {
                        var token: String? = null
                        // The latch turns the callback into a blocking wait on the IO thread; with
                        // no authentication manager there is no wait and the token stays null.
                        val latch = CountDownLatch(1)

                        val authManager = sdk.getAuthenticationManager()
                        authManager?.initializeAuthentication { authToken ->
                            token = authToken
                            latch.countDown()
                        }

                        if (authManager != null) latch.await()
                        token
                    }
                    result
                } catch (e: Exception) {
                    Log.e("MinutesFragment", "Authentication failed", e)
                    null
                }

            // Any failure yields null, so the location cookie is then set with null latitude and
            // longitude.
            val data: AddressData? = try {
                withContext(Dispatchers.IO) {
                    apiProvider.getSelectedAddress()
                }
            } catch (e: Exception) {
                null
            }

            // Throws if the job was cancelled during the IO waits, so a torn-down view gets no
            // locale, cookie or URL changes.
            ensureActive()

            val locationParts = try {
                // For example "ae-en" gives country "ae" and language "en"; "en" alone has one
                // part, so the language falls back to MinutesKit.currentLanguage.
                apiProvider.getLocale().split("-")
            } catch (e: Exception) {
                listOf(sdk.currentCountry, sdk.currentLanguage)
            }

            val country = if (locationParts.isNotEmpty()) locationParts[0] else MinutesKit.currentCountry
            val language = if (locationParts.size > 1) locationParts[1] else MinutesKit.currentLanguage

            MinutesKit.setCountryInternal(country)
            MinutesKit.setLanguageInternal(language)

            CookieHelper.setLocation(data?.lat, data?.lng)

            // A pending deeplink marks the first page as not the home page for back handling, and
            // that URL then replaces the generated one.
            val pendingDeeplink = sdk.getPendingDeeplinkUrl(country, language)
            if (pendingDeeplink != null) {
                BackHandler.setHomePageState(false)
            } else {
                BackHandler.setHomePageState(true)
            }

            val url = pendingDeeplink ?: URLGenerator.generateURL(country, language)
            sdk.getWebViewManager()?.loadUrl(url)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_minutes, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Get reference to WebView
        webView = view.findViewById(R.id.webView)

        val xmlWebViewContainer = view.findViewById<View>(R.id.webViewContainer)
        // The layout must contain webViewContainer, or this throws.
        SafeAreaHandler.protectWebViewContent(view, xmlWebViewContainer!!, webView, resources)

        val headerComposeView = view.findViewById<ComposeView>(R.id.headerComposeView)
        // The header reads country, language and back handling from MinutesKit itself.
        headerComposeView?.setContent {
            NoonHeader()
        }

        // Runs setup deferred by an earlier configure(), now that webView is assigned.
        if (pendingConfig != null && isConfigured) {
            initializeMinutes()
            pendingConfig = null
        }
    }

    override fun onDestroyView() {
        // The job is cancelled before SDK cleanup, so the load sequence stops at its next
        // suspension point or ensureActive() check.
        minutesJob?.cancel()
        minutesJob = null
        MinutesKit.instance.cleanup()
        webView = null
        super.onDestroyView()
    }
}
