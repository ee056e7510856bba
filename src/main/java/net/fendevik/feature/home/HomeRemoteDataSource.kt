package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig

class HomeRemoteDataSource(
    private val client: HttpClient,
    private val networkConfig: HomeNavigationTarget,
    private val ioDispatcher: CoroutineDispatcher,
    private val networkConfiguration: NetworkConfig,
    private val localUserSource: LocalUserSource
)
