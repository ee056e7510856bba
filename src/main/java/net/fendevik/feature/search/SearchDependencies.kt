/*
 * Bundles the HTTP client, IO dispatcher, network config and local user source that search code
 * such as GlobalSearchSectionsFetcher reads.
 */
package net.fendevik.feature.search

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineDispatcher

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

class SearchDependencies(val httpClient: HttpClient, val ioDispatcher: CoroutineDispatcher,
    val networkConfig: NetworkConfig, val localUserSource: LocalUserSource
)
