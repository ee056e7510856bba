package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

/** The restaurants of a partner type, filtered by tags. */
class RemoteListByPartnerTypeSource(
    val client: HttpClient,
    val networkConfig: HomeNavigationTarget,
    val ioDispatcher: CoroutineDispatcher,
    val networkConfiguration: NetworkConfig,
    val localUserSource: LocalUserSource
)
