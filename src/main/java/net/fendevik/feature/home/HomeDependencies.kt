package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * A plain holder that passes these three values to their consumers unchanged.
 */
class HomeDependencies(
    val remotePartnerWithMenuCategoriesSource: RemotePartnerWithMenuCategoriesSource,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
) {
    /** The grocery store nearest to the home address with its menu categories ([PartnerMenuFlow]). */
    fun getPartnerWithMenuCategories(): Flow<DomainPartnerWithMenuCategories> = flow { PartnerMenuFlow(this@HomeDependencies)(this) }
}
