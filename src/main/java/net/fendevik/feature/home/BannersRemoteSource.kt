/*
 * Groups an HTTP client, a coroutine dispatcher, network configuration and a local user source as
 * public constructor properties, with no behavior of its own.
 */
package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

class BannersRemoteSource(
    val client: HttpClient,
    val networkConfig: HomeNavigationTarget,
    val ioDispatcher: CoroutineDispatcher,
    val networkConfiguration: NetworkConfig,
    val localUserSource: LocalUserSource,
)
