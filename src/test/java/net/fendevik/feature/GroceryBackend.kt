package net.fendevik.feature

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.utilsModule
import net.fendevik.feature.grocery.common.di.groceryModule
import net.fendevik.feature.reels.domain.manager.ReelsManager
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/**
 * For the grocery tests: the [FeatureBackend], plus the app's cache, utils and grocery Koin modules,
 * a config store in a fresh file named from [prefix], and the interfaces the grocery screens only
 * read flags / log through (feature flags, analytics, reels), whose every call answers null.
 */
fun groceryBackend(prefix: String): FeatureBackend {
    val backend = FeatureBackend()
    val dir = RuntimeEnvironment.getApplication().filesDir
    loadKoinModules(cacheModule + utilsModule + groceryModule + module {
        single<LocalConfigSource> {
            val file = File(dir, "$prefix-config-${System.nanoTime()}.preferences_pb")
            DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
        }
        single<FendevikFeatureFlags> { answeringNull() }
        single<FendevikAnalytics> { answeringNull() }
        single<ReelsManager> { answeringNull() }
    })
    return backend
}

/** The stand-in catalogue's grocery store (201, branch 2011), as the store list hands it on. */
fun groceryStore() = UiRestaurant(
    id = 201, name = "Daily Fresh Market", branchId = 2011, branchName = "Sulaimaniyah", cityName = "Riyadh",
    cuisines = listOf("Grocery"), lat = 24.705, lon = 46.7, scheduleEnabled = false, deliveryType = "",
    menuClass = "", thirdPartyBranchId = "", orderType = OrderTypes.DeliverNow, isNowWorking = true,
    nextAvailableTime = "", isPrime = false, branchOpenStatus = "", shifts = emptyList(), currentShiftTime = null,
    nextShiftTime = null, pickupEnabled = false, fendevikMoreEnabled = false, isLeap = false, offers = emptyList(),
    uiMenuItems = emptyList(), deliveryOffer = null, formattedMinimumOrder = "", minimumOrder = 0.0, currency = "SAR",
    distance = 0.0, isNew = false, isSoon = false, isBusy = false, isClosingSoon = false, isAvailable = true,
    isCharity = false, logo = "daily-fresh", tags = emptyList(), events = emptyList(),
)
