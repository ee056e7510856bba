/*
 * Embeds the Fendevik SDK fragment in a React Native view. createViewInstance wraps an inflated
 * FragmentContainerView in a FrameLayout, and once that container is on a window, initializeSDK
 * builds a FendevikNoonApi and commits a FendevikSdkFragment into it. JS commands enter through
 * receiveCommand and go to methods that call the current fendevikApi on a main-thread coroutine
 * scope, while SDK callbacks return to JS as FendevikModule events. isDestroyed and the scope's
 * active state gate every asynchronous step; onDropViewInstance sets the first and cancels the
 * second, and createViewInstance resets both. Address and locale are cached in FendevikModule, so
 * they survive a dropped view.
 */
package com.evbedex.buyerapp.nativemodules.fendevik

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.evbedex.buyerapp.R
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.fendevik.noon.sdk.presentation.sdkManager.FendevikNoonSdkBuilder
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.api.FendevikNoonApi
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostOrder
import net.fendevik.noon.sdk.presentation.ui.FendevikSdkFragment

/**
 * One manager object serves every FendevikView, so each createViewInstance overwrites fragment,
 * fragmentContainer, the flags and the scope, and the fields always describe the most recently
 * created view.
 */
class FendevikViewManager(private val reactContext: ReactApplicationContext) :
    SimpleViewManager<FrameLayout>() {

    companion object {
        private const val REACT_CLASS = "FendevikView"
        /**
         * The same tag is used by attachFragment's replace and by removeExistingFragment's lookup,
         * which is how a fragment left by an earlier view is found and removed.
         */
        private const val FRAGMENT_TAG = "fendevik_fragment"
        /**
         * commitAllowingStateLoss runs asynchronously, so removeExistingFragment suspends this
         * long before a replacement is committed.
         */
        private const val FRAGMENT_REMOVAL_DELAY_MS = 100L

        /**
         * These ids must match getCommandsMap, because commands sent by name are turned into these
         * numbers and then dispatched by receiveCommand's when.
         */
        private const val COMMAND_PROVIDE_ADDRESS = 1
        private const val COMMAND_AUTHENTICATE = 2
        private const val COMMAND_NAVIGATE_TO_DEEP_LINK = 3
        private const val COMMAND_PROVIDE_LOGIN_TOKEN = 4
        private const val COMMAND_UPDATE_LOCATION = 5
        private const val COMMAND_PROVIDE_LOGOUT_RESULT = 6

        /**
         * This is the fallback location. getSelectedAddress returns it when nothing is cached, and
         * doLogout writes it back into the cache.
         */
        private val DEFAULT_ADDRESS = NoonHostAddress(
            24.7136,
            46.6753,
            NoonHostAddress.AddressData("Riyadh, Saudi Arabia")
        )

        @Volatile
        private var instance: FendevikViewManager? = null

        val activeInstance: FendevikViewManager?
            get() = instance
    }

    /**
     * This is the fragment last committed by initializeSDK or recreateFragmentWithNewSDK.
     * provideAddress uses it being non-null as the sign that a fragment must be rebuilt.
     */
    private var fragment: FendevikSdkFragment? = null
    private var fragmentContainer: FragmentContainerView? = null
    /**
     * The api is replaced whenever initializeSDK or provideAddress builds a new one. The command
     * methods call it with ?. so a call made before the SDK exists is dropped.
     */
    private var fendevikApi: FendevikNoonApi? = null
    /**
     * Set false by createViewInstance and true by onDropViewInstance. It is checked both before
     * launching and again inside each coroutine, because the view can be dropped in between.
     */
    @Volatile
    private var isDestroyed = false

    /**
     * True from the start of initializeSDK until its coroutine finishes, or until the method bails
     * out early.
     */
    @Volatile
    private var isInitializing = false
    /**
     * A cancelled scope can no longer run new coroutines, so createViewInstance swaps in a fresh
     * one and canLaunchCoroutine checks isActive before each launch.
     */
    @Volatile
    private var coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        // Store the reactContext so FendevikModule can access it
        FendevikModule.reactContext = reactContext
    }

    override fun getName(): String = REACT_CLASS

    /**
     * Returns a bare FrameLayout with no SDK inside when the current activity is not a
     * FragmentActivity, when the layout root is not a FrameLayout, or when the layout lacks the
     * fendevikFragment container.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        isDestroyed = false
        isInitializing = false
        // Cancels whatever work the previous view left pending before the scope is replaced. The
        // lock keeps two concurrent creations from interleaving the cancel and the reassignment.
        synchronized(this) {
            try {
                coroutineScope.cancel()
            } catch (e: Exception) {
            }
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
        val containerView = FrameLayout(reactContext)
        val containerId = View.generateViewId()
        containerView.id = containerId
        val activity = reactContext.currentActivity as? FragmentActivity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            // Inflated with attachToRoot false and then added to containerView explicitly, so that
            // containerView's layout params are set on the outer wrapper.
            val layoutView =
                LayoutInflater.from(reactContext).inflate(R.layout.fragment_fendevik_container, containerView, false)

            val rootView = if (layoutView is FrameLayout) {
                layoutView
            } else {
                null
            }
            if (rootView != null) {
                val fcView = rootView.findViewById<FragmentContainerView>(R.id.fendevikFragment)
                if (fcView != null) {
                    fragmentContainer = fcView
                    val fcId = fcView.id
                    containerView.addView(rootView)
                    containerView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    instance = this
                    // Posting delays the attached check until after the current message, once
                    // React has had a chance to insert containerView into the hierarchy.
                    containerView.post {
                        if (fcView.isAttachedToWindow) {
                            initializeSDK(reactContext, fcId, fm, fcView)
                        } else {
                            // Defer initialization until the container is attached to a window
                            fcView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    // The listener removes itself on the first attach, so
                                    // initialization runs at most once per listener.
                                    fcView.removeOnAttachStateChangeListener(this)
                                    // The launch here only triggers the call. initializeSDK does
                                    // its own work on coroutineScope and checks isDestroyed first,
                                    // so an attach after the view is dropped does nothing.
                                    if (activity is LifecycleOwner) {
                                        activity.lifecycleScope.launch {
                                            initializeSDK(reactContext, fcId, fm, fcView)
                                        }
                                    } else {
                                        coroutineScope.launch(Dispatchers.Main) {
                                            initializeSDK(reactContext, fcId, fm, fcView)
                                        }
                                    }
                                }

                                // A detach that comes before any attach also removes the listener,
                                // so a later re-attach will not start the SDK.
                                override fun onViewDetachedFromWindow(v: View) {
                                    fcView.removeOnAttachStateChangeListener(this)
                                }
                            })
                        }
                    }
                }
            }
        }

        return containerView
    }

    /**
     * Tears down any tagged fragment, builds an api with no initial address, creates a new
     * fragment and commits it into fragmentContainerView. Measurement is forced only when the
     * commit was synchronous.
     */
    private fun initializeSDK(
        reactContext: ThemedReactContext,
        containerId: Int,
        fragmentManager: FragmentManager,
        fragmentContainerView: FragmentContainerView
    ) {
        isInitializing = true
        if (!canLaunchCoroutine()) {
            isInitializing = false
            return
        }
        coroutineScope.launch {
            try {
                // Re-checked after each step because the view may be dropped or detached while the
                // coroutine is suspended, for example during removeExistingFragment's delay.
                if (!checkCanProceed(fragmentContainerView)) return@launch
                val noonHostCallbacks = createNoonHostCallbacks()
                if (!checkCanProceed(fragmentContainerView)) return@launch
                removeExistingFragment(fragmentManager)
                // No address is passed here. getSelectedAddress reads
                // FendevikModule.cachedAddress, and a later provideAddress rebuilds the api with a
                // concrete address.
                fendevikApi = FendevikNoonSdkBuilder.Builder(noonHostCallbacks, null).build()
                if (!checkCanProceed(fragmentContainerView)) return@launch
                val newFragment = FendevikSdkFragment()
                fragment = newFragment
                configureFragmentContainer(fragmentContainerView)
                if (!checkCanProceed(fragmentContainerView)) return@launch
                // When state is already saved, the commit must allow state loss and runs later, so
                // the fragment view does not exist yet to be measured.
                val stateSaved = fragmentManager.isStateSaved
                val success =
                    attachFragment(fragmentManager, fragmentContainerView, newFragment, stateSaved)
                if (success && !stateSaved) {
                    setupFragmentViewMeasurements(fragmentContainerView, newFragment)
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                // Besides the typed catch above, exceptions whose message mentions cancellation
                // are treated as cancellation and are neither printed nor emitted.
                val isCancelled =
                    e.message?.contains("cancelled", ignoreCase = true) == true ||
                            e.message?.contains("Job was cancelled", ignoreCase = true) == true ||
                            e is CancellationException
                if (!isCancelled) {
                    e.printStackTrace()
                    FendevikModule.emitError("initializeSDK", e)
                }
            } finally {
                isInitializing = false
            }
        }
    }

    /**
     * Always caches the address, even after the view is dropped, so the next view's
     * getSelectedAddress sees it. While live, it also rebuilds the api with this address and
     * rebuilds the fragment when one exists.
     */
    fun provideAddress(lat: Double, lng: Double, address: String) {
        if (isDestroyed) {
            val hostAddress = NoonHostAddress(
                lat,
                lng,
                NoonHostAddress.AddressData(address)
            )
            FendevikModule.cachedAddress = hostAddress
            return
        }
        val hostAddress = NoonHostAddress(
            lat,
            lng,
            NoonHostAddress.AddressData(address)
        )
        FendevikModule.cachedAddress = hostAddress
        if (!canLaunchCoroutine()) {
            return
        }
        coroutineScope.launch {
            try {
                if (isDestroyed) return@launch
                val noonHostCallbacks = createNoonHostCallbacks()
                val api = FendevikNoonSdkBuilder.Builder(noonHostCallbacks, hostAddress).build()
                fendevikApi = api
                // Before the first fragment exists, only the api is swapped. A running
                // initializeSDK may later overwrite fendevikApi with its own address-less build.
                if (fragment != null && fragmentContainer != null) {
                    recreateFragmentWithNewSDK()
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                val isCancelled =
                    e.message?.contains("cancelled", ignoreCase = true) == true ||
                            e.message?.contains("Job was cancelled", ignoreCase = true) == true
                if (!isCancelled) {
                    e.printStackTrace()
                    FendevikModule.emitError("provideAddress", e)
                }
            }
        }
    }

    /**
     * Forwards the token to the current api. If no api has been built yet, the ?. call does
     * nothing and the token is lost.
     */
    fun authenticate(token: String) {
        if (isDestroyed) {
            return
        }
        if (!canLaunchCoroutine()) {
            return
        }
        coroutineScope.launch {
            try {
                if (isDestroyed) return@launch
                fendevikApi?.authenticate(token)
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                val isCancelled =
                    e.message?.contains("cancelled", ignoreCase = true) == true ||
                            e.message?.contains("Job was cancelled", ignoreCase = true) == true
                if (!isCancelled) {
                    e.printStackTrace()
                    FendevikModule.emitError("authenticate", e)
                }
            }
        }
    }

    fun navigateToDeepLink(payload: ReadableMap) {
        if (isDestroyed) {
            return
        }
        // Conversion runs on the caller's thread, and a payload FendevikModule cannot convert is
        // silently ignored.
        val destination =
            FendevikModule.convertPayloadToDestination(payload)
        if (destination == null) {
            return
        }
        if (!canLaunchCoroutine()) {
            return
        }
        coroutineScope.launch {
            try {
                if (isDestroyed) return@launch
                fendevikApi?.navigateToDeepLink(destination)
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                val isCancelled =
                    e.message?.contains("cancelled", ignoreCase = true) == true ||
                            e.message?.contains("Job was cancelled", ignoreCase = true) == true
                if (!isCancelled) {
                    e.printStackTrace()
                    FendevikModule.emitError("navigateToDeepLink", e)
                }
            }
        }
    }

    /**
     * A null token is ignored, but an empty string is still sent to authenticate.
     */
    fun provideLoginToken(token: String?) {
        token?.let { authenticate(it) }
    }

    fun provideLogoutResult(success: Boolean) {
    }

    fun updateLocationFromNative(
        latitude: Double,
        longitude: Double,
        address: String,
    ) {
        provideAddress(latitude, longitude, address)
    }

    /**
     * Applies the locale app-wide, not just to the SDK, and does so synchronously on the caller's
     * thread. Example: "en_US" becomes the tag "en-US". Below API 33 it goes through
     * AppCompatDelegate; from API 33 on it uses the platform LocaleManager.
     */
    fun updateLocale(locale: String) {
        // After the view is dropped, the value is only cached, and this caching happens before the
        // empty check, so even an empty string is stored.
        if (isDestroyed) {
            FendevikModule.cachedLocale = locale
            return
        }

        if (TextUtils.isEmpty(locale)) return
        FendevikModule.cachedLocale = locale

        val normalizedLocale = locale.replace('_', '-')
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val appLocales = LocaleListCompat.forLanguageTags(normalizedLocale)
                AppCompatDelegate.setApplicationLocales(appLocales)
            } else {
                val lm = reactContext.applicationContext.getSystemService(LocaleManager::class.java)
                lm?.applicationLocales = LocaleList(Locale.forLanguageTag(normalizedLocale))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FendevikModule.emitError("updateLocale", e)
        }
    }

    /**
     * The cached address is reset before the SDK logs out, so any getSelectedAddress during or
     * after logout returns DEFAULT_ADDRESS.
     */
    fun doLogout() {
        if (isDestroyed) {
            return
        }
        if (!canLaunchCoroutine()) {
            return
        }
        coroutineScope.launch {
            try {
                if (isDestroyed) return@launch
                FendevikModule.cachedAddress = DEFAULT_ADDRESS
                fendevikApi?.doLogout()
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("doLogout", e)
            }
        }
    }

    /**
     * This method skips canLaunchCoroutine. On a cancelled scope, launch creates an
     * already-cancelled job and the body never runs.
     */
    fun hostVerticalSwitched(isFendevikVisible: Boolean) {
        if (isDestroyed) {
            return
        }
        coroutineScope.launch(Dispatchers.Main) {
            try {
                if (isDestroyed) return@launch
                fendevikApi?.hostVerticalSwitched(isFendevikVisible)
            } catch (e: NoSuchMethodError) {
                e.printStackTrace()
                FendevikModule.emitError("hostVerticalSwitched", e)
            } catch (e: Exception) {
                e.printStackTrace()
                FendevikModule.emitError("hostVerticalSwitched", e)
            }
        }
    }

    /**
     * Cancels pending coroutines first so that no initialization can commit a fragment after
     * removal. It then removes the fragment synchronously when state allows, or with state loss
     * otherwise.
     */
    override fun onDropViewInstance(view: FrameLayout) {
        isDestroyed = true
        try {
            coroutineScope.cancel()
        } catch (_: Exception) {
        }
        try {
            val activity = reactContext.currentActivity as? FragmentActivity
            val fragmentManager = activity?.supportFragmentManager
            val fragmentToRemove = fragment
            if (activity != null && fragmentManager != null && fragmentToRemove != null && fragmentToRemove.isAdded) {
                try {
                    if (!fragmentManager.isStateSaved) {
                        fragmentManager.beginTransaction()
                            .remove(fragmentToRemove)
                            .commitNow()
                    } else {
                        fragmentManager.beginTransaction()
                            .remove(fragmentToRemove)
                            .commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        } finally {
            // In the finally block, so references are cleared even if there is no activity or the
            // removal throws.
            fragment = null
            fragmentContainer = null
            fendevikApi = null
            if (instance == this) {
                instance = null
            }
        }
        super.onDropViewInstance(view)
    }

    override fun getCommandsMap(): Map<String, Int> = MapBuilder.of(
        "provideAddress", COMMAND_PROVIDE_ADDRESS,
        "authenticate", COMMAND_AUTHENTICATE,
        "navigateToDeepLink", COMMAND_NAVIGATE_TO_DEEP_LINK,
        "provideLoginToken", COMMAND_PROVIDE_LOGIN_TOKEN,
        "updateLocationFromNative", COMMAND_UPDATE_LOCATION,
        "provideLogoutResult", COMMAND_PROVIDE_LOGOUT_RESULT
    )

    /**
     * Missing arguments fall back to defaults. With null args, COMMAND_PROVIDE_ADDRESS calls
     * provideAddress(0.0, 0.0, ""), and COMMAND_PROVIDE_LOGOUT_RESULT passes false. Unknown ids
     * match no branch and do nothing.
     */
    override fun receiveCommand(root: FrameLayout, commandId: Int, args: ReadableArray?) {
        when (commandId) {
            COMMAND_PROVIDE_ADDRESS -> {
                val lat = args?.getDouble(0) ?: 0.0
                val lng = args?.getDouble(1) ?: 0.0
                val address = args?.getString(2) ?: ""
                provideAddress(lat, lng, address)
            }

            COMMAND_AUTHENTICATE -> {
                val token = args?.getString(0) ?: ""
                authenticate(token)
            }

            COMMAND_NAVIGATE_TO_DEEP_LINK -> {
                val payload = args?.getMap(0)
                if (payload != null) {
                    navigateToDeepLink(payload)
                }
            }

            COMMAND_PROVIDE_LOGIN_TOKEN -> {
                val token = args?.getString(0)
                provideLoginToken(token)
            }

            COMMAND_UPDATE_LOCATION -> {
                val lat = args?.getDouble(0) ?: 0.0
                val lng = args?.getDouble(1) ?: 0.0
                val address = args?.getString(2) ?: ""
                updateLocationFromNative(lat, lng, address)
            }

            COMMAND_PROVIDE_LOGOUT_RESULT -> {
                val success = args?.getBoolean(0) ?: false
                provideLogoutResult(success)
            }
        }
    }

    /**
     * Commands sent by name (FendevikViewManagerCommands dispatches them so) run as their ids in
     * getCommandsMap; unknown names are ignored.
     */
    override fun receiveCommand(root: FrameLayout, commandId: String, args: ReadableArray?) {
        // Example: "authenticate" maps to 2 and reaches the authenticate branch. A name such as
        // "doLogout" is not in the map and is dropped.
        getCommandsMap()[commandId]?.let { receiveCommand(root, it, args) }
    }

    /**
     * Each event's registrationName equals its key, so the JS prop has the same name as the event.
     */
    override fun getExportedCustomDirectEventTypeConstants(): MutableMap<String, Any>? {
        return MapBuilder.of(
            "onHomePageChanged", MapBuilder.of("registrationName", "onHomePageChanged"),
            "onScrollToTop", MapBuilder.of("registrationName", "onScrollToTop"),
            "onLoginRequested", MapBuilder.of("registrationName", "onLoginRequested"),
            "onGetAddressRequested", MapBuilder.of("registrationName", "onGetAddressRequested"),
            "onOrderSuccess", MapBuilder.of("registrationName", "onOrderSuccess")
        )
    }

    /**
     * Every call returns a new object that holds no state. All callbacks forward to FendevikModule
     * emitters, and only getSelectedAddress also reads and writes the shared cache.
     */
    private fun createNoonHostCallbacks(): NoonHostCallbacks {
        return object : NoonHostCallbacks {
            override fun doLogin(forceLogin: Boolean) {
                FendevikModule.emitLoginRequested(forceLogin)
            }

            /**
             * Emits the request and then returns the cache immediately, without waiting for JS. An
             * answer that arrives through provideAddress only affects later calls. Example: if the
             * cache is empty and requireAddress is true, the cache becomes DEFAULT_ADDRESS; if it
             * is false, DEFAULT_ADDRESS is returned and the cache stays empty.
             */
            override suspend fun getSelectedAddress(requireAddress: Boolean): NoonHostAddress {
                FendevikModule.emitGetAddressRequested(requireAddress)
                val address = FendevikModule.cachedAddress
                if (address != null) {
                    if (requireAddress) {
                        FendevikModule.cachedAddress = address
                    }
                    return address
                }
                if (requireAddress) {
                    FendevikModule.cachedAddress = DEFAULT_ADDRESS
                }
                return DEFAULT_ADDRESS
            }

            override fun onOrderSuccess(order: NoonHostOrder) {
                FendevikModule.emitOrderSuccess(order.id)
            }

            override fun trackHomePage(isVisible: Boolean) {
                FendevikModule.emitHomePageChanged(isVisible)
            }

            override fun onScrolledToTop(isScrolledToTop: Boolean) {
                FendevikModule.emitScrollToTop(isScrolledToTop)
            }
        }
    }

    /**
     * A null parent means React has taken the container out of the hierarchy, so attaching a
     * fragment to it would be pointless.
     */
    private fun checkCanProceed(fragmentContainerView: FragmentContainerView): Boolean {
        return !isDestroyed && fragmentContainerView.parent != null
    }

    private fun canLaunchCoroutine(): Boolean {
        return !isDestroyed && coroutineScope.isActive
    }

    /**
     * Removes only a fragment under FRAGMENT_TAG that is still added. Any failure, including in
     * the commit, is swallowed so that setup continues with the new fragment.
     */
    private suspend fun removeExistingFragment(fragmentManager: FragmentManager) {
        val existingFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existingFragment != null && existingFragment.isAdded) {
            try {
                fragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commitAllowingStateLoss()
                // Give the removal transaction time to run before a new fragment is attached
                delay(FRAGMENT_REMOVAL_DELAY_MS)
            } catch (e: Exception) {
            }
        }
    }

    private fun configureFragmentContainer(fragmentContainerView: FragmentContainerView) {
        fragmentContainerView.visibility = View.VISIBLE
        fragmentContainerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Posted so it runs after commitNow's view creation. Both the container and the fragment view
     * are forced to the container's exact size. coerceAtLeast(1) turns a width of 0 into a 1 px
     * spec, so the measure is never zero-sized.
     */
    private fun setupFragmentViewMeasurements(
        fragmentContainerView: FragmentContainerView,
        newFragment: FendevikSdkFragment
    ) {
        fragmentContainerView.post {
            if (!isDestroyed) {
                fragmentContainerView.measure(
                    View.MeasureSpec.makeMeasureSpec(fragmentContainerView.width.coerceAtLeast(1), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(fragmentContainerView.height.coerceAtLeast(1), View.MeasureSpec.EXACTLY)
                )
                fragmentContainerView.layout(
                    fragmentContainerView.left,
                    fragmentContainerView.top,
                    fragmentContainerView.right,
                    fragmentContainerView.bottom
                )
                fragmentContainerView.requestLayout()
                fragmentContainerView.invalidate()
                val fragmentView = newFragment.view
                if (fragmentView != null) {
                    fragmentView.measure(
                        View.MeasureSpec.makeMeasureSpec(fragmentContainerView.width.coerceAtLeast(1), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(fragmentContainerView.height.coerceAtLeast(1), View.MeasureSpec.EXACTLY)
                    )
                    // The fragment view is positioned at 0,0 relative to its container, filling
                    // the container's current width and height.
                    fragmentView.layout(
                        0,
                        0,
                        fragmentContainerView.width,
                        fragmentContainerView.height
                    )
                    fragmentView.requestLayout()
                    fragmentView.invalidate()
                }
            }
        }
    }

    /**
     * Replaces whatever occupies the container's id with newFragment under FRAGMENT_TAG. It
     * returns false when the view is gone or a state-loss commit throws. An exception from
     * commitNow propagates to the caller's catch.
     */
    private fun attachFragment(
        fragmentManager: FragmentManager,
        fragmentContainerView: FragmentContainerView,
        newFragment: FendevikSdkFragment,
        stateSaved: Boolean
    ): Boolean {
        if (isDestroyed || fragmentContainerView.parent == null) {
            return false
        }
        val transaction = fragmentManager.beginTransaction()
            .replace(fragmentContainerView.id, newFragment, FRAGMENT_TAG)
            .setReorderingAllowed(true)

        return if (stateSaved) {
            try {
                transaction.commitAllowingStateLoss()
                true
            } catch (e: Exception) {
                false
            }
        } else {
            transaction.commitNow()
            true
        }
    }

    /**
     * Same steps as initializeSDK, but the current fendevikApi is kept rather than rebuilt.
     */
    private fun recreateFragmentWithNewSDK() {
        // Returns silently when no container or FragmentActivity is available, which leaves only
        // the new api in place.
        val fragmentContainerView = fragmentContainer ?: return
        val activity = reactContext.currentActivity as? FragmentActivity ?: return
        val fragmentManager = activity.supportFragmentManager

        if (isDestroyed || fragmentContainerView.parent == null) {
            return
        }
        if (!canLaunchCoroutine()) {
            return
        }

        coroutineScope.launch {
            try {
                // Re-checked inside the coroutine and after each suspension or step, for the same
                // reasons as in initializeSDK.
                if (isDestroyed || fragmentContainerView.parent == null) {
                    return@launch
                }
                removeExistingFragment(fragmentManager)

                if (isDestroyed || fragmentContainerView.parent == null) {
                    return@launch
                }

                val newFragment = FendevikSdkFragment()
                fragment = newFragment
                configureFragmentContainer(fragmentContainerView)

                if (isDestroyed || fragmentContainerView.parent == null) {
                    return@launch
                }

                val stateSaved = fragmentManager.isStateSaved
                val success =
                    attachFragment(fragmentManager, fragmentContainerView, newFragment, stateSaved)

                if (success && !stateSaved) {
                    setupFragmentViewMeasurements(fragmentContainerView, newFragment)
                }
            } catch (e: Exception) {
                // Errors here are emitted under the "setupSDKFragment" name, and cancellation,
                // whether typed or detected from the message, is suppressed.
                val isCancelled =
                    e.message?.contains("cancelled", ignoreCase = true) == true ||
                            e.message?.contains("Job was cancelled", ignoreCase = true) == true ||
                            e is CancellationException
                if (!isCancelled) {
                    e.printStackTrace()
                    FendevikModule.emitError("setupSDKFragment", e)
                }
            }
        }
    }
}
