/*
 * On each collection, fetches a restaurant deep link remotely with the four link values and emits
 * one DomainDeepLink; a null URL becomes an empty string.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeepLinkUrlFlow(
    private val repository: MenuRemoteDependencies,
    private val linkKind: String,
    private val linkId: String,
    private val linkRef: String,
    private val linkExtra: String,
) {

    operator fun invoke(): Flow<DomainDeepLink> = flow {
        val deepLink = (repository.remote as DeepLinkRemoteDataSource)
            .fetchRestaurantDeepLink(linkKind, linkId, linkRef, linkExtra)
        emit(DomainDeepLink(deepLink.url.orEmpty()))
    }
}
