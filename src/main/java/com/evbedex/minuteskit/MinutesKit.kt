/*
 * MinutesKit keeps one process-wide instance that holds the SDK configuration and the helper
 * components built around a host WebView. The launch step stores the configuration and back
 * handler. setupComponents then builds the components in dependency order, and setupCallbacks
 * connects MessageHandler events to configuration hooks and to the host app API. Country, language
 * and address live inside the config and change through copies; language is also mirrored into a
 * StateFlow. Deeplinks that arrive before components exist are parked and later handed out once
 * through getPendingDeeplinkUrl. cleanup tears the components down and drops any parked link.
 */
package com.evbedex.minuteskit

import com.evbedex.minuteskit.sdkManager.withoutNulls
import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.evbedex.minuteskit.config.Env
import com.evbedex.minuteskit.data.AddressData
import com.evbedex.minuteskit.data.MinutesConfig
import com.evbedex.minuteskit.sdkManager.HostAppApiProvider
import com.evbedex.minuteskit.utils.AddressManager
import com.evbedex.minuteskit.utils.AuthenticationManager
import com.evbedex.minuteskit.utils.BackHandler
import com.evbedex.minuteskit.utils.BouncingDotsLoader
import com.evbedex.minuteskit.utils.DeeplinkHelper
import com.evbedex.minuteskit.utils.LocaleManager
import com.evbedex.minuteskit.utils.MessageHandler
import com.evbedex.minuteskit.utils.WebViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the companion's instance getter is the only way to create an
 * object.
 */
class MinutesKit private constructor() {

    companion object {
        @Volatile
        private var kitInstance: MinutesKit? = null

        val instance: MinutesKit
            get() {
                // This is double-checked locking. The first null check avoids locking on every
                // access, and the second check inside synchronized stops two threads from each
                // creating an instance.
                return kitInstance ?: synchronized(this) {
                    kitInstance ?: MinutesKit().also { kitInstance = it }
                }
            }

        /**
         * Repeated launches reuse the same singleton and only replace its configuration.
         */
        internal fun launch(config: MinutesConfig): MinutesKit {
            val instance = this.instance
            instance.launchInternal(config)
            return instance
        }

        /**
         * Reading instance here creates the singleton if none exists yet.
         */
        internal fun close() = instance.closeInternal()

        internal suspend fun changeCountry() = instance.changeCountry()
        internal suspend fun changeLanguage() = instance.changeLanguage()

        internal fun setCountryInternal(country: String) = instance.setCountryInternal(country)
        internal fun setLanguageInternal(language: String) = instance.setLanguageInternal(language)

        fun changeAddress(lat: Double, lng: Double) = instance.changeAddress(lat, lng)

        val currentCountry: String get() = instance.currentCountry
        val currentLanguage: String get() = instance.currentLanguage
        val currentAddress: AddressData? get() = instance.currentAddress

        internal fun login(callback: (String?) -> Unit) = instance.login(callback)

        fun logout(callback: (Boolean) -> Unit) = instance.logout(callback)

        fun handleDeeplink(deeplinkUrl: String): Boolean = instance.handleDeeplink(deeplinkUrl)

        fun setScrollCallback(callback: (isAtTop: Boolean) -> Unit) =
            instance.setScrollCallbackInternal(callback)

        /**
         * This reads the backing field directly, so checking it never creates the instance, unlike
         * every other accessor here.
         */
        val isInitialized: Boolean get() = kitInstance != null

        fun setEnvironment(environment: String) {
            Env.setEnvironment(environment)
        }
    }

    // SDK Components
    private var webViewManager: WebViewManager? = null
    /**
     * These stay null until setupComponents runs and again after cleanupComponents. Calls that
     * reach them through ?. silently do nothing in between.
     */
    private var backHandler: BackHandler? = null
    private var dotsLoader: BouncingDotsLoader? = null
    private var messageHandler: MessageHandler? = null
    private var countryLanguageManager: LocaleManager? = null
    private var addressManager: AddressManager? = null
    private var authenticationManager: AuthenticationManager? = null

    // Configuration
    internal var config: MinutesConfig = MinutesConfig.default()
        /**
         * The whole config is replaced rather than mutated. The currentCountry, currentLanguage
         * and currentAddress setters each swap in a copy with one field changed.
         */
        private set

    // Reactive State
    private val _languageState = MutableStateFlow("en")
    /**
     * This starts at "en" whatever the config says, until setupComponents or a language change
     * syncs it.
     */
    val languageState: StateFlow<String> = _languageState.asStateFlow()

    // Direct state access
    var currentCountry: String
        get() = config.country
        private set(value) { config = config.copy(country = value) }

    var currentLanguage: String
        get() = config.language
        private set(value) {
            config = config.copy(language = value)
            // Only language has a flow. Country and address changes are not published this way.
            _languageState.value =  value  // ✅ Keep this updated
        }

    var currentAddress: AddressData?
        get() = config.initialAddress
        private set(value) { config = config.copy(initialAddress = value) }

    // Internal lifecycle
    private fun launchInternal(newConfig: MinutesConfig) {
        // Callbacks that read config when invoked see the new value at once. The host API provider
        // and login logic are captured when setupCallbacks runs, so they need the rewiring below.
        config = newConfig

        // Set the back handler callback
        BackHandler.setBackHandler(config.onGoBack)

        // If components already exist, set up callbacks immediately
        if (messageHandler != null) {
            // A non-null messageHandler means setupComponents already ran. Otherwise
            // setupComponents will call setupCallbacks itself later.
            setupCallbacks()
        }

        Log.d("MinutesKit", "Configuration updated for fragment-based implementation")
    }

    private fun closeInternal() {
        cleanup()
    }

    // Internal setup methods
    internal fun setupComponents(context: Context, webView: WebView) {
        currentWebView = webView  // ← Keep track of current WebView

        // Clean up existing components first
        cleanupComponents()

        // Initialize all components
        backHandler = BackHandler(context, webView)
        // Construction order matters: MessageHandler needs BackHandler, and the locale, address
        // and WebView managers all take the MessageHandler.
        messageHandler = MessageHandler(backHandler!!).apply {
            setWebView(webView)  // ✅ Set WebView immediately during creation
        }

        // Find a parent view that contains this WebView for dots placement
        val parentView = webView.parent as? View

        // Bouncing dots initialization
        dotsLoader = BouncingDotsLoader.createForWebView(context).apply {
            // If the WebView has no View parent yet, the loader is initialized without one.
            parentView?.let { setParentView(it) }
            initialize()
        }

        // Set up country/language manager
        countryLanguageManager = LocaleManager(context, webView, null, messageHandler!!).apply {
            initializeState(currentCountry, currentLanguage) // Initialize cached state
        }
        // This brings the StateFlow in line with the config after the initial "en" or after a
        // relaunch.
        _languageState.value = currentLanguage  // ✅ Sync the StateFlow

        // Set up address manager
        addressManager = AddressManager(context, webView, messageHandler!!, countryLanguageManager)

        // Set up authentication manager
        authenticationManager = AuthenticationManager(context, webView)
        messageHandler!!.authenticationManager = authenticationManager

        // Set up WebView manager
        webViewManager = WebViewManager(context, webView, backHandler!!, dotsLoader!!, messageHandler!!)
        // WebViewManager is created last because it needs the dots loader and handlers, and
        // LocaleManager only receives it afterwards.
        countryLanguageManager?.setWebViewManager(webViewManager!!)

        // Callbacks are wired last because they reference authenticationManager, which must
        // already exist.
        setupCallbacks()
    }

    internal fun setupExternalFragment(context: Context, webView: WebView, onGoBack: (() -> Unit)? = null) {
        // Override the default back handler if provided
        if (onGoBack != null) {
            // The hook is stored in config too, because the go-back callback set in setupCallbacks
            // reads config.onGoBack when invoked.
            config = config.copy(onGoBack = onGoBack)
            BackHandler.setBackHandler(onGoBack)
        }

        setupComponents(context, webView)
    }

    private fun setupCallbacks() {
        messageHandler?.apply {
            // Country/Language selection callbacks
            setOnCountrySelectCallback {
                // config is read when the event fires, so a later launch or updateConfiguration
                // takes effect without re-registering.
                config.showCountrySelector?.invoke()
            }

            setOnLanguageSelectCallback {
                config.showLanguageSelector?.invoke()
            }

            // Address update callback
            setOnAddressUpdateCallback { addressData ->
                currentAddress = addressData
                // The stored address is updated before the host is notified, so currentAddress
                // already holds the new value inside onAddressChanged.
                config.onAddressChanged?.invoke(addressData)
            }

            // Go back callback
            setOnGoBackCallback {
                config.onGoBack?.invoke()
            }

            // Connect API callbacks if available
            config.hostAppApiProvider?.let { api ->
                setOnTrackUserStateCallback { state -> api.trackUserState(state.withoutNulls()) }
                setOnOrderSuccessCallback { orderData -> api.onOrderSuccess(orderData.withoutNulls()) }
                setOnTrackEventCallback { eventData -> api.trackEvent(eventData.withoutNulls()) }
                setOnTrackHomePageCallback { isHome -> api.trackHomePage(isHome) }
            }
        }

        // Set up login logic if callback available
        config.onLogin?.let { authenticationManager?.setLoginLogic(it) }

        // Set up authentication callbacks via the host app API
        config.hostAppApiProvider?.let { api ->
            // Set up default login logic if not already configured by external callback
            if (config.onLogin == null) {
                authenticationManager?.setLoginLogic { forceLogin, callback ->
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val token = api.doLogin(forceLogin)
                            // Empty tokens count as no token: "" gives null, while "abc" is passed
                            // through.
                            callback(token?.takeIf { it.isNotEmpty() })
                        } catch (e: Exception) {
                            Log.e("MinutesKit", "Login failed", e)
                            // A failed login reaches the caller the same way as no token, as null.
                            callback(null)
                        }
                    }
                }
            }

            authenticationManager?.setLogoutLogic { callback ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val success = api.doLogout()
                        // As with login, the result is delivered on an IO thread; an exception
                        // turns into false.
                        callback(success)
                    } catch (e: Exception) {
                        Log.e("MinutesKit", "Logout failed", e)
                        callback(false)
                    }
                }
            }
        }
    }

    // Public API Methods
    internal suspend fun changeCountry() {
        // This falls back to "saudi" when there is no provider or it returns null. The config is
        // updated before LocaleManager is told.
        val newCountry = config.hostAppApiProvider?.changeCountry() ?: "saudi"
        currentCountry = newCountry
        countryLanguageManager?.updateCountry(newCountry, currentLanguage)
    }

    internal fun setCountryInternal(country: String) {
        currentCountry = country
        countryLanguageManager?.updateCountry(country, currentLanguage)
    }

    internal suspend fun changeLanguage() {
        // This falls back to "en" when there is no provider or it returns null. The setter also
        // pushes the value into languageState.
        val newLanguage = config.hostAppApiProvider?.changeLanguage() ?: "en"
        currentLanguage = newLanguage
        countryLanguageManager?.updateLanguage(newLanguage, currentCountry)
    }

    internal fun setLanguageInternal(language: String) {
        currentLanguage = language
        countryLanguageManager?.updateLanguage(language, currentCountry)
    }

    fun changeAddress(lat: Double, lng: Double) {
        addressManager?.changeAddress(lat, lng)
    }

    /**
     * This replaces whatever setupCallbacks installed, until setupCallbacks runs again.
     */
    internal fun setLoginLogic(loginLogic: (forceLogin: Boolean, callback: (String?) -> Unit) -> Unit) {
        authenticationManager?.setLoginLogic(loginLogic)
    }

    internal fun login(callback: (String?) -> Unit) {
        // With no AuthenticationManager, the callback receives null at once instead of never being
        // called.
        authenticationManager?.login(callback) ?: callback(null)
    }

    internal fun logout(callback: (Boolean) -> Unit) {
        // With no AuthenticationManager, the callback receives false at once and a warning is
        // logged.
        authenticationManager?.doLogout(callback) ?: run {
            Log.w("MinutesKit", "AuthenticationManager not initialized, logout failed")
            callback(false)
        }
    }

    internal fun updateConfiguration(newConfig: MinutesConfig) {
        // The old values are captured first, because the getters read config, which is replaced on
        // the next step.
        val oldCountry = currentCountry
        val oldLanguage = currentLanguage

        // Update configuration first
        config = newConfig

        // Handle country change
        if (oldCountry != currentCountry) {
            // Unlike changeCountry, only the country is passed here.
            countryLanguageManager?.updateCountry(currentCountry)
        }

        // Handle language change
        if (oldLanguage != currentLanguage) {
            // The StateFlow is updated only when the language actually differs, which avoids a
            // redundant emission.
            _languageState.value = currentLanguage
            countryLanguageManager?.updateLanguage(currentLanguage)
        }

        // Update callbacks
        setupCallbacks()
    }

    // Internal getters for UI components
    internal fun getWebViewManager(): WebViewManager? = webViewManager
    internal fun getMessageHandler(): MessageHandler? = messageHandler
    internal fun getDotsLoader(): BouncingDotsLoader? = dotsLoader
    internal fun getBackHandler(): BackHandler? = backHandler
    /**
     * This reads shared state on the BackHandler class, not the instance held in backHandler.
     */
    internal fun isOnHomePage(): Boolean = BackHandler.getIsHome()
    internal fun getAuthenticationManager(): AuthenticationManager? = authenticationManager
    internal fun getHostAppApiProvider(): HostAppApiProvider? = config.hostAppApiProvider

    /**
     * Only one link is held, so a second deeplink before setup overwrites the first.
     */
    private var pendingDeepLink: String? = null
    private var currentWebView: WebView? = null
    /**
     * The parked link is transformed with the caller's country and language and returned once.
     * Later calls return null until another link is parked.
     */
    internal fun getPendingDeeplinkUrl(country: String, language: String): String? {
        return pendingDeepLink?.let { deeplink ->
            val transformedUrl = DeeplinkHelper.transformUrl(deeplink, country, language)
            pendingDeepLink = null // Clear after returning
            transformedUrl
        }
    }

    /**
     * This returns true both when the link is parked and when it is loaded. It returns false only
     * if transforming or loading throws.
     */
    fun handleDeeplink(deeplinkUrl: String): Boolean {
        return try {
            // A null manager means setupComponents has not run yet or cleanup has run since.
            if (webViewManager == null) {
                // Store deeplink for when WebViewManager is ready
                pendingDeepLink = deeplinkUrl
                return true
            }

            // Transform deep link to WebView-ready URL
            val transformedUrl = DeeplinkHelper.transformUrl(deeplinkUrl, currentCountry, currentLanguage)

            Log.d("MinutesKit", "Transformed deeplink: $deeplinkUrl -> $transformedUrl")

            // Load the transformed URL in WebView
            webViewManager?.loadUrl(transformedUrl)
            true
        } catch (e: Exception) {
            Log.e("MinutesKit", "Error handling deeplink: $deeplinkUrl", e)
            false
        }
    }

    fun setScrollCallbackInternal(callback: (isAtTop: Boolean) -> Unit) {
        // If messageHandler is null, this does nothing. A registration is also lost when
        // cleanupComponents replaces or drops the handler.
        messageHandler?.setOnScrolledToTopCallback(callback)
    }

    // Internal cleanup
    internal fun cleanup() {
        cleanupComponents()
        // Only full cleanup drops the parked link. setupComponents calls cleanupComponents, so a
        // link stored before setup survives it.
        pendingDeepLink = null
    }

    private fun cleanupComponents() {
        // MessageHandler and AuthenticationManager have no cleanup call here; they are only
        // dereferenced below.
        countryLanguageManager?.cleanup()
        addressManager?.cleanup()
        dotsLoader?.cleanup()
        backHandler?.cleanup()
        webViewManager?.cleanup()

        // Nulling every reference makes later API calls take their no-op or failure branches until
        // the next setupComponents.
        webViewManager = null
        backHandler = null
        dotsLoader = null
        messageHandler = null
        countryLanguageManager = null
        addressManager = null
        authenticationManager = null
        currentWebView = null
    }
}
