/*
 * Registers the menu feature's objects in Koin and combines them with the shared core modules into
 * one module list. Network-facing objects are built from the container's NetworkConfig and
 * HttpClient, plus FendevikFeatureFlags, LocalUserSource or MenuSettings where needed. The six
 * singletons in registerUseCases each take one of those objects, most of them alongside the
 * IO-qualified dispatcher. Two view models come last and get their constructor arguments from the
 * container. Koin singles are created on first request, so each type a provider asks for only has
 * to be resolvable by then.
 */
package net.fendevik.feature.menu.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.feature.menu.FavouriteRemoteDataSourceImpl
import net.fendevik.feature.menu.MenuAnalyticsHolder
import net.fendevik.feature.menu.MenuApi
import net.fendevik.feature.menu.MenuCallback
import net.fendevik.feature.menu.MenuDataRepository
import net.fendevik.feature.menu.MenuItemRemoteDataSource
import net.fendevik.feature.menu.MenuMarker
import net.fendevik.feature.menu.MenuNavigationEvent
import net.fendevik.feature.menu.MenuNetworkDependencies
import net.fendevik.feature.menu.MenuNearestStoreRepository
import net.fendevik.feature.menu.MenuRemoteDependencies
import net.fendevik.feature.menu.MenuCouponsRepository
import net.fendevik.feature.menu.MenuRemoteSourceImpl
import net.fendevik.feature.menu.MenuRepository
import net.fendevik.feature.menu.MenuItemDetailsRepository
import net.fendevik.feature.menu.MenuSettings
import net.fendevik.feature.menu.MenuSideEffect
import net.fendevik.feature.menu.MenuViewModel
import net.fendevik.feature.menu.MenuItemDetailsSheetViewModel
import net.fendevik.feature.menu.MenuViewState
import net.fendevik.feature.menu.DeepLinkRemoteDataSource
import net.fendevik.feature.menu.ShareHandlerImpl
import net.fendevik.feature.menu.RestaurantDaoImpl
import net.fendevik.feature.menu.RestaurantCouponsRemoteDataSource
import net.fendevik.feature.menu.menuFeatureModule
import net.fendevik.feature.reels.common.di.reelsModule
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

// All Koin modules the menu feature needs, including the shared core modules.
val menuModule: List<Module> = commonModule + networkModule +
    module { registerRemoteSources() } +
    module { registerUseCases() } +
    module { registerAnalytics() } +
    module { registerNavigation() } +
    uiModule +
    cacheModule +
    flagventModule +
    reelsModule +
    utilsModule +
    menuFeatureModule

/**
 * Runs once, on the first request for MenuViewState. NetworkConfig and HttpClient must both be
 * resolvable in the container, or Koin throws when this object is first resolved; MenuRepository
 * is the consumer.
 */
private fun provideMenuRemoteSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuViewState = MenuRemoteSourceImpl(
    networkConfig = scope.get<NetworkConfig>(),
    client = scope.get<HttpClient>(),
)

/**
 * Same two inputs as the source above. The result is exposed only as MenuCallback, and
 * MenuCouponsRepository resolves it by that type.
 */
private fun provideMenuListRemoteSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuCallback = RestaurantCouponsRemoteDataSource(
    networkConfig = scope.get<NetworkConfig>(),
    httpClient = scope.get<HttpClient>(),
)

/**
 * Exposed as MenuMarker, the type MenuDataRepository asks for.
 */
private fun provideMenuSettingsRemoteSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuMarker = FavouriteRemoteDataSourceImpl(
    networkConfig = scope.get<NetworkConfig>(),
    client = scope.get<HttpClient>(),
)

/**
 * FendevikFeatureFlags must also be resolvable in the container, because this source takes it
 * alongside the network config and client.
 */
private fun provideMenuFlagsRemoteSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuSideEffect = MenuItemRemoteDataSource(
    networkConfig = scope.get<NetworkConfig>(),
    client = scope.get<HttpClient>(),
    fendevikFeatureFlags = scope.get<FendevikFeatureFlags>(),
)

/**
 * The dispatcher lookup uses the DispatcherQualifier.IO qualifier, so a CoroutineDispatcher
 * registered without that qualifier does not satisfy it. Also requires LocalUserSource.
 * MenuNearestStoreRepository takes this singleton as its networkDependencies.
 */
private fun provideMenuRepository(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuNetworkDependencies = MenuNetworkDependencies(
    networkConfig = scope.get<NetworkConfig>(),
    localUserSource = scope.get<LocalUserSource>(),
    httpClient = scope.get<HttpClient>(),
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
)

/**
 * Takes no NetworkConfig, unlike the other sources. Its settings come from the MenuSettings
 * definition instead.
 */
private fun provideMenuAccessSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): RestaurantDaoImpl = DeepLinkRemoteDataSource(
    client = scope.get<HttpClient>(),
    menuConfig = scope.get<MenuSettings>(),
)

/**
 * The remote is the MenuSideEffect singleton, cast to MenuApi. The cast does not create a new
 * object, so this repository uses the instance from provideMenuFlagsRemoteSource. That instance
 * must also be a MenuApi, or a ClassCastException is raised on first resolution.
 */
private fun provideMenuFlagsUseCase(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuItemDetailsRepository = MenuItemDetailsRepository(
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
    remote = scope.get<MenuSideEffect>() as MenuApi,
)

/**
 * Resolving this builds the MenuNetworkDependencies singleton first if it does not exist yet.
 * LocalUserSource is also requested here directly.
 */
private fun provideMenuSyncUseCase(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuNearestStoreRepository = MenuNearestStoreRepository(
    networkDependencies = scope.get<MenuNetworkDependencies>(),
    localUserSource = scope.get<LocalUserSource>(),
)

/**
 * Pairs the IO dispatcher with the RestaurantDaoImpl singleton from registerRemoteSources.
 */
private fun provideMenuAccessUseCase(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuRemoteDependencies = MenuRemoteDependencies(
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
    remote = scope.get<RestaurantDaoImpl>(),
)

/**
 * Pairs the MenuViewState source with the IO dispatcher.
 */
private fun provideMenuListUseCase(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuRepository = MenuRepository(
    remote = scope.get<MenuViewState>(),
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
)

/**
 * Pairs the IO dispatcher with the MenuCallback source.
 */
private fun provideMenuListFetcher(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuCouponsRepository = MenuCouponsRepository(
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
    remote = scope.get<MenuCallback>(),
)

/**
 * Pairs the IO dispatcher with the MenuMarker source.
 */
private fun provideMenuSettingsUseCase(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuDataRepository = MenuDataRepository(
    ioDispatcher = scope.get<CoroutineDispatcher>(qualifier = DispatcherQualifier.IO.qualifier),
    remote = scope.get<MenuMarker>(),
)

/**
 * FendevikAnalytics must be resolvable when this holder is first requested.
 */
private fun provideMenuAnalyticsTracker(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuAnalyticsHolder = MenuAnalyticsHolder(
    analytics = scope.get<FendevikAnalytics>(),
)

/**
 * Has no container dependencies, so resolving it can never fail on a missing definition.
 */
private fun provideMenuEventSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): MenuNavigationEvent = ShareHandlerImpl()

/**
 * Inside each lambda, this is the Koin Scope and it is the ParametersHolder passed to get. Each
 * type is built at most once per Koin application.
 */
private fun Module.registerRemoteSources() {
    single<MenuViewState> { provideMenuRemoteSource(scope = this, parametersHolder = it) }
    single<MenuCallback> { provideMenuListRemoteSource(scope = this, parametersHolder = it) }
    single<MenuMarker> { provideMenuSettingsRemoteSource(scope = this, parametersHolder = it) }
    single<MenuSideEffect> { provideMenuFlagsRemoteSource(scope = this, parametersHolder = it) }
    single<MenuNetworkDependencies> { provideMenuRepository(scope = this, parametersHolder = it) }
    single<RestaurantDaoImpl> { provideMenuAccessSource(scope = this, parametersHolder = it) }
}

/**
 * Declaration order here does not matter, because dependencies are looked up only when get runs.
 * MenuItemDetailsRepository works even though the MenuSideEffect source it needs is declared in a
 * different module.
 */
private fun Module.registerUseCases() {
    single<MenuRepository> { provideMenuListUseCase(scope = this, parametersHolder = it) }
    single<MenuCouponsRepository> { provideMenuListFetcher(scope = this, parametersHolder = it) }
    single<MenuDataRepository> { provideMenuSettingsUseCase(scope = this, parametersHolder = it) }
    single<MenuItemDetailsRepository> { provideMenuFlagsUseCase(scope = this, parametersHolder = it) }
    single<MenuNearestStoreRepository> { provideMenuSyncUseCase(scope = this, parametersHolder = it) }
    single<MenuRemoteDependencies> { provideMenuAccessUseCase(scope = this, parametersHolder = it) }
}

/**
 * Both are singletons, so every consumer shares one MenuAnalyticsHolder and one
 * MenuNavigationEvent.
 */
private fun Module.registerAnalytics() {
    single<MenuAnalyticsHolder> { provideMenuAnalyticsTracker(scope = this, parametersHolder = it) }
    single<MenuNavigationEvent> { provideMenuEventSource(scope = this, parametersHolder = it) }
}

private fun Module.registerNavigation() {
    // viewModelOf resolves each constructor parameter of the referenced constructor with get.
    // Every type those constructors need must therefore be registered somewhere in menuModule.
    viewModelOf(::MenuViewModel)
    viewModelOf(::MenuItemDetailsSheetViewModel)
}
