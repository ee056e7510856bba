/*
 * Bundles the Ktor HTTP client, network configuration, local user source and I/O dispatcher as one
 * holder of read-only public properties.
 */
package net.fendevik.feature.menu

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineDispatcher

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

class MenuNetworkDependencies(
    val httpClient: HttpClient,
    val networkConfig: NetworkConfig,
    val localUserSource: LocalUserSource,
    val ioDispatcher: CoroutineDispatcher
)
