/*
 * Answers the SDK's host callbacks with app data. Locale strings join a fixed country prefix to
 * the view model's app-language code. Login goes to the view model, and the selected address is
 * read from the stored home location. Order and tracking payloads are forwarded unchanged as
 * analytics events. Each callback first writes a debug log.
 */
package net.fendevik.core.externalPartners

import com.evbedex.minuteskit.data.AddressData
import com.evbedex.minuteskit.sdkManager.HostAppApiProvider
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import timber.log.Timber

/**
 * HostAppApiProvider implementation that bridges NoonMinutes SDK to our app's functionality.
 */
class NoonMinutesHostAppApi(
    private val localUserSource: LocalUserSource,
    private val viewModelDelegate: NoonMinutesViewModel,
    private val fendevikAnalytics: FendevikAnalytics,
) : HostAppApiProvider {

    override suspend fun changeCountry(): String {
        Timber.tag("NoonMinutes").d("changeCountry called")
        return "saudi"
    }

    override suspend fun changeLanguage(): String {
        Timber.tag("NoonMinutes").d("changeLanguage called")
        // For a language code of en this returns saudi-en; getLocale builds the identical string
        // without suspending.
        return "saudi-${viewModelDelegate.getAppLanguage().code}"
    }

    override suspend fun doLogin(forceLogin: Boolean): String {
        Timber.tag("NoonMinutes").d("doLogin called => forceLogin: $forceLogin")
        // If the view model's login returns null, the SDK receives an empty string in place of a
        // token.
        return viewModelDelegate.login(forceLogin).orEmpty().also {
            Timber.tag("NoonMinutes").d("doLogin finished")
        }
    }

    override suspend fun doLogout(): Boolean {
        Timber.tag("NoonMinutes").d("doLogout called")
        return false
    }

    override fun getLocale(): String {
        Timber.tag("NoonMinutes").d("getLocale called")
        return "saudi-${viewModelDelegate.getAppLanguage().code}"
    }

    override suspend fun getSelectedAddress(): AddressData {
        Timber.tag("NoonMinutes").d("getSelectedAddress called")
        // Only the first emission of the home-location flow is read. firstOrNull returns null if
        // the flow completes without emitting, and AddressData(0.0, 0.0) is returned in that case.
        return localUserSource.getUserHomeLocation().firstOrNull()?.let { location ->
            AddressData(
                location.latitude,
                location.longitude,
            )
        } ?: (
            AddressData(
                0.0,
                0.0,
            )
        )
    }

    override fun onAddressChanged(addressData: AddressData) {
        Timber.tag("NoonMinutes").d("onAddressChanged called => addressData: $addressData")
    }

    override fun onOrderSuccess(order: Map<String, Any>) {
        Timber.tag("NOON_MINUTES_TAG").d("onOrderSuccess called => order: $$order")
        // The SDK's order map is passed unchanged as the event params under
        // NOON_MINUTES_ORDER_SUCCESS.
        fendevikAnalytics.logEvent(
            event = Event(
                name = EventKey.NOON_MINUTES_ORDER_SUCCESS,
                params = order,
            ),
        )
        // This also runs the default body that HostAppApiProvider supplies for this callback,
        // after the analytics event is logged.
        super.onOrderSuccess(order)
    }

    override fun trackEvent(payload: Map<String, Any>) {
        Timber.tag("NOON_MINUTES_TAG").d("trackEvent called => payload: $$payload")
        // Every SDK tracking payload becomes a NOON_MINUTES_EVENT analytics event with the payload
        // as its params.
        fendevikAnalytics.logEvent(
            event = Event(
                name = EventKey.NOON_MINUTES_EVENT,
                params = payload,
            ),
        )
        super.trackEvent(payload)
    }

    override fun trackHomePage(isHome: Boolean) {
        Timber.tag("NoonMinutes").d("trackHomePage called => isHome: $$isHome")
        // Each home-visibility report from the SDK is handed straight to the view model.
        viewModelDelegate.setHomeScreenVisibility(isHome)
    }

    override fun trackUserState(state: Map<String, Any>) {
        Timber.tag("NOON_MINUTES_TAG").d("trackUserState called => state: $$state")
        super.trackUserState(state)
    }
}
