package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

/**
 * Categories: the restaurants of an attribute group. networkConfig holds a HomeNavigationTarget;
 * the NetworkConfig is in networkConfiguration.
 */
internal class RemoteCategoriesSource(
    val client: HttpClient,
    val networkConfig: HomeNavigationTarget,
    val ioDispatcher: CoroutineDispatcher,
    val networkConfiguration: NetworkConfig,
    val localUserSource: LocalUserSource
)
