package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

/**
 * Keeps the remote and local sources and a dispatcher together as one dependency: the HTTP client
 * and network configuration the home tab requests (vertical tabs, search tabs) are sent with, and
 * the attribute groups source.
 */
class HomeDataSources(
    val client: HttpClient,
    val networkConfig: HomeNavigationTarget,
    val ioDispatcher: CoroutineDispatcher,
    val networkConfiguration: NetworkConfig,
    val localUserSource: LocalUserSource,
    val remoteAttributesGroupsByTypeSource: BannersRemoteSource,
)
