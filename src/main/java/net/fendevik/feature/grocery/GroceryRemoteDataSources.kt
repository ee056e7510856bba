/*
 * Groups a Ktor HTTP client, network config, local user source and coroutine dispatcher as public
 * properties for grocery remote calls.
 */
package net.fendevik.feature.grocery

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineDispatcher

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

class GroceryRemoteDataSources(
    val client: HttpClient,
    val networkConfig: NetworkConfig,
    val localUserSource: LocalUserSource,
    val ioDispatcher: CoroutineDispatcher,
)
