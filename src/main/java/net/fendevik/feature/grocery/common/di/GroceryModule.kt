/*
 * Registers the grocery feature with Koin in three layers: remote sources built from the shared
 * HttpClient and NetworkConfig, repositories built on those sources, and view models with their
 * small helpers. Koin builds a single on first request, so the order of modules in groceryModule
 * does not matter. Every type fetched with get but not defined here, such as HttpClient,
 * LocalUserSource or the IO dispatcher, has to come from another loaded module, or resolution
 * fails when the definition needing it is first built.
 */
package net.fendevik.feature.grocery.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.feature.grocery.CouponRepository
import net.fendevik.feature.grocery.DeepLinkClient
import net.fendevik.feature.grocery.DeepLinkRemoteDataSource
import net.fendevik.feature.grocery.FavouriteStoreRepository
import net.fendevik.feature.grocery.ShareHandler
import net.fendevik.feature.grocery.GroceryItemDetailsViewModelFactory
import net.fendevik.feature.grocery.GroceryPlaceholder
import net.fendevik.feature.grocery.GroceryNearestStoreRepository
import net.fendevik.feature.grocery.ShareLinkHandler
import net.fendevik.feature.grocery.FavouriteApiImpl
import net.fendevik.feature.grocery.GroceryItemsRemoteSource
import net.fendevik.feature.grocery.FavouriteApi
import net.fendevik.feature.grocery.GroceryCategoriesRepository
import net.fendevik.feature.grocery.GroceryItemsApi
import net.fendevik.feature.grocery.StoreCouponsRemoteSource
import net.fendevik.feature.grocery.MenuItemDetailsRemoteSource
import net.fendevik.feature.grocery.GroceryModule
import net.fendevik.feature.grocery.GroceryRemoteDataSource
import net.fendevik.feature.grocery.GroceryCategoriesRemoteSourceImpl
import net.fendevik.feature.grocery.GroceryRemoteDataSources
import net.fendevik.feature.grocery.GroceryCategoriesRemoteSource
import net.fendevik.feature.grocery.GroceryMenuRepository
import net.fendevik.feature.grocery.GrocerySearchItemsRepository
import net.fendevik.feature.grocery.GroceryItemsRepository
import net.fendevik.feature.grocery.GroceryDeepLinkRepository
import net.fendevik.feature.grocery.GroceryViewModelFactory
import net.fendevik.feature.grocery.MenuItemDetailsViewModelFactory
import net.fendevik.feature.grocery.LogEventsUseCase
import net.fendevik.feature.grocery.QuantityMerger
import net.fendevik.feature.grocery.VisibilityHolder
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import org.koin.androidx.viewmodel.dsl.viewModel
import net.fendevik.feature.grocery.GrocerySearchRemoteDataSource
import net.fendevik.feature.grocery.RestaurantCouponsRemoteSource
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Resolves the dispatcher registered under the IO qualifier; the lookup runs whenever a definition
 * calling it is built.
 */
private fun Scope.io(): CoroutineDispatcher = get(DispatcherQualifier.IO.qualifier)

/**
 * The grocery remote sources: one per backend request group.
 */
private fun Module.registerGroceryRemoteSources() {
    single<GroceryItemsRemoteSource> { GroceryItemsApi(get<HttpClient>(), get<NetworkConfig>()) }
    single<GroceryCategoriesRemoteSource> { GroceryCategoriesRemoteSourceImpl(get<HttpClient>(), get<NetworkConfig>()) }
    single { GrocerySearchRemoteDataSource(get<HttpClient>(), get<NetworkConfig>()) }
    single { GroceryRemoteDataSource(get<HttpClient>(), get<NetworkConfig>(), get<FendevikFeatureFlags>()) }
    // Binds the interface to the GroceryRemoteDataSource singleton above instead of making a
    // second instance, so both types share one object and its feature flags.
    single<MenuItemDetailsRemoteSource> { get<GroceryRemoteDataSource>() }
    single<FavouriteApi> { FavouriteApiImpl(get<HttpClient>(), get<NetworkConfig>()) }
    single<StoreCouponsRemoteSource> { RestaurantCouponsRemoteSource(get<HttpClient>(), get<NetworkConfig>()) }
    // This source gets the IO dispatcher itself, along with the local user source.
    single { GroceryRemoteDataSources(get<HttpClient>(), get<NetworkConfig>(), get<LocalUserSource>(), io()) }
    // GroceryPlaceholder is not defined in these functions, so it must come from another loaded
    // module.
    single<DeepLinkRemoteDataSource> { DeepLinkClient(get<HttpClient>(), get<GroceryPlaceholder>()) }
}

/**
 * The repositories: each pairs its remote source with the IO dispatcher.
 */
private fun Module.registerGroceryRepositories() {
    single { GroceryItemsRepository(get<GroceryItemsRemoteSource>(), io()) }
    single { GroceryCategoriesRepository(get<GroceryCategoriesRemoteSource>(), io()) }
    single { GrocerySearchItemsRepository(get<GrocerySearchRemoteDataSource>(), io()) }
    single { GroceryDeepLinkRepository(get<DeepLinkRemoteDataSource>(), io()) }
    // Unlike the others it takes no dispatcher; it gets the local user source and
    // GroceryRemoteDataSources, which was given the IO dispatcher when it was built.
    single { GroceryNearestStoreRepository(get<LocalUserSource>(), get<GroceryRemoteDataSources>()) }
    single { FavouriteStoreRepository(get<FavouriteApi>(), io()) }
    single { GroceryMenuRepository(get<MenuItemDetailsRemoteSource>(), io()) }
    single { CouponRepository(get<StoreCouponsRemoteSource>(), io()) }
}

/**
 * The screens' view models and the small use cases they take.
 */
private fun Module.registerGroceryViewModels() {
    // factory builds a new LogEventsUseCase and QuantityMerger for each request, so their users
    // share no state.
    factory { LogEventsUseCase(get<FendevikAnalytics>()) }
    factory { QuantityMerger() }
    // The age confirmation holder is one for the whole session, so a confirmation is asked once.
    single { VisibilityHolder() }
    // Each injection gets its own ShareLinkHandler.
    factory<ShareHandler> { ShareLinkHandler() }
    // Each view model creation makes a new factory object and calls it with the Koin scope and the
    // parameters passed at injection, so the factory decides how those parameters are used.
    viewModel { GroceryViewModelFactory()(this, it) }
    viewModel { GroceryItemDetailsViewModelFactory()(this, it) }
    viewModel { MenuItemDetailsViewModelFactory()(this, it) }
}

private val groceryRemoteModule = module { registerGroceryRemoteSources() }

private val groceryRepositoryModule = module { registerGroceryRepositories() }

private val groceryViewModelModule = module { registerGroceryViewModels() }

/**
 * The grocery feature's definitions, loaded with the other feature modules where the app starts
 * Koin.
 */
val groceryModule: List<Module> =
    listOf(GroceryModule.module, groceryRemoteModule, groceryRepositoryModule, groceryViewModelModule)
