/*
 * Keeps a user source, analytics, a coroutine scope and a suspend callback for a UserLocation; the
 * class body is empty, so nothing uses them here.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope

import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics

class LocationAvailabilityHolder(
    val localUserSource: LocalUserSource,
    val analytics: FendevikAnalytics,
    val viewModelScope: CoroutineScope,
    val onLocationAvailable: suspend (UserLocation) -> Unit
) {

}
