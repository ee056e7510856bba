/*
 * Wires the search feature into Koin. SearchDependencies is a singleton built from the shared
 * HttpClient, the IO dispatcher, NetworkConfig and LocalUserSource. SearchPagingRepository is a
 * singleton that takes SearchDependencies plus the same user source and dispatcher.
 * SearchViewModel is rebuilt on each injection. Each get call resolves only if a loaded module
 * defines that type, so a missing one fails when the singleton is first requested rather than at
 * load time.
 */
package net.fendevik.feature.search.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.feature.search.SearchDependencies
import net.fendevik.feature.search.SearchPagingRepository
import net.fendevik.feature.search.SearchViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private fun Module.registerSearchRemoteService() {
    // single keeps one instance for the Koin application, so every consumer shares the same
    // dependencies.
    single<SearchDependencies> { params -> createSearchRemoteService(this, params) }
}

private fun Module.registerSearchRepository() {
    single<SearchPagingRepository> { params -> createSearchRepository(this, params) }
}

private fun Module.registerSearchViewModel() {
    // factoryOf resolves each constructor parameter with get and creates a new view model per
    // request.
    factoryOf(::SearchViewModel)
}

private fun createSearchRemoteService(
    scope: Scope,
    params: ParametersHolder,
): SearchDependencies =
    SearchDependencies(
        scope.get<HttpClient>(),
        scope.get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier),
        scope.get<NetworkConfig>(),
        scope.get<LocalUserSource>(),
    )

private fun createSearchRepository(
    scope: Scope,
    params: ParametersHolder,
): SearchPagingRepository =
    SearchPagingRepository(
        scope.get<LocalUserSource>(),
        scope.get<SearchDependencies>(),
        scope.get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier),
    )

private val remoteServiceModule = module { registerSearchRemoteService() }

private val repositoryModule = module { registerSearchRepository() }

private val viewModelModule = module { registerSearchViewModel() }

/**
 * Each plus appends to the list, giving all eight modules to load in one call.
 */
val searchModule: List<Module> =
    uiModule +
        networkModule +
        cacheModule +
        commonModule +
        flagventModule +
        remoteServiceModule +
        repositoryModule +
        viewModelModule
