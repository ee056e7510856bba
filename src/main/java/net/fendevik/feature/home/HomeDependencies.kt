package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * A plain holder that passes these three values to their consumers unchanged.
 */
class HomeDependencies(
    val remotePartnerWithMenuCategoriesSource: RemotePartnerWithMenuCategoriesSource,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
)
