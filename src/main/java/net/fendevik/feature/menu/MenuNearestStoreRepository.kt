package net.fendevik.feature.menu

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/** What the nearest-store request reads: the network dependencies and the stored user. */
class MenuNearestStoreRepository(
    val networkDependencies: MenuNetworkDependencies,
    val localUserSource: LocalUserSource,
)

/** The name the view model and its factory ask Koin for. */
typealias NearestStoreRepository = MenuNearestStoreRepository
