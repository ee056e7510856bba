/*
 * Assembles the Home feature's dependency graph for Koin as one list of modules: network sources
 * built from a shared client, config and user source; repositories and holders that wrap those
 * sources with the IO dispatcher; an application-context holder; and the view models on top. Each
 * component asks for its inputs by type through get(), so a source registered here is what a
 * repository or view model receives when it requests that type. The list also carries imported
 * core modules alongside the feature's own, so the whole graph is meant to be loaded together.
 */
package net.fendevik.feature.home.common.di

import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.externalPartners.common.di.externalProvidersModules
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.location.common.di.locationModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.feature.home.BannersRemoteSource
import net.fendevik.feature.home.ContextHolder
import net.fendevik.feature.home.HomeBannersRepository
import net.fendevik.feature.home.HomeDataSources
import net.fendevik.feature.home.HomeDependencies
import net.fendevik.feature.home.RemoteItemCollectionSource
import net.fendevik.feature.home.RemoteListByPartnerTypeSource
import net.fendevik.feature.home.HomeRemoteDataSource
import net.fendevik.feature.home.ItemCollectionDependencies
import net.fendevik.feature.home.homeModule as homeKoinModule
import net.fendevik.feature.home.HomeNetworkDependencies
import net.fendevik.feature.home.RemoteCategoriesSource
import net.fendevik.feature.home.HomeRestaurantsRepository
import net.fendevik.feature.home.HomeViewModel
import net.fendevik.feature.home.ItemCollectionViewModel
import net.fendevik.feature.home.RestaurantsListViewModel
import net.fendevik.feature.home.PartnerPagingRepository
import net.fendevik.feature.home.VerticalTabsDataSources
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * Koin modules of the Home feature, together with the core modules it depends on.
 */
val homeModule: List<Module> = run {

    // Network-facing sources. Each is a single, so Koin builds it once, on first request, and
    // hands the same instance to every consumer; each takes the IO dispatcher through the
    // enum-based qualifier, which selects that named dispatcher binding rather than an unqualified
    // one.
    val coreModule = module {
        single {
            HomeNetworkDependencies(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        // Resolved by type as remoteListByPartnerTypeSource when PartnerPagingRepository below is
        // built.
        single {
            RemoteListByPartnerTypeSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        // Supplied to HomeRestaurantsRepository as its remoteCategoriesSource argument.
        single {
            RemoteCategoriesSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        single {
            RemoteCategoriesSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        single {
            HomeDataSources(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get(),
                remoteAttributesGroupsByTypeSource = get()
            )
        }

        // Supplied to HomeBannersRepository as remoteBannersSource.
        single {
            BannersRemoteSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        single {
            HomeRemoteDataSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }

        single {
            RemoteItemCollectionSource(
                client = get(),
                networkConfig = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfiguration = get(),
                localUserSource = get()
            )
        }
    }

    // Repositories and dependency holders sit above the sources: they never construct a source
    // themselves but receive it through get(), so resolving one of them first triggers creation of
    // the source it needs, and fails at that moment if no definition of the requested type is
    // loaded.
    val repositoryModule = module {
        // Home related
        single {
            HomeBannersRepository(
                localUserSource = get(),
                remoteBannersSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
            )
        }

        single {
            PartnerPagingRepository(
                localUserSource = get(),
                remoteListByPartnerTypeSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
            )
        }

        single {
            HomeRestaurantsRepository(
                localUserSource = get(),
                remoteCategoriesSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier)
            )
        }

        single {
            VerticalTabsDataSources(
                remoteVerticalTabsSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                localUserSource = get()
            )
        }

        single {
            HomeDataSources(
                remoteAttributesGroupsByTypeSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                localUserSource = get(),
                client = get(),
                networkConfig = get(),
                networkConfiguration = get()
            )
        }

        single {
            HomeDependencies(
                remotePartnerWithMenuCategoriesSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                localUserSource = get()
            )
        }

        single {
            ItemCollectionDependencies(
                remoteItemCollectionSource = get(),
                ioDispatcher = get(DispatcherQualifier.IO.qualifier),
                localUserSource = get()
            )
        }
    }

    // androidContext() reads the context handed to Koin at startup; resolving ContextHolder throws
    // if none was set, and as a single it holds that context for the container's lifetime.
    val contextModule = module {
        // Context
        single { ContextHolder(androidContext()) }
    }

    val factoryModule = module {
        // ViewModel
        viewModel {
            // Scoped to its ViewModel owner rather than registered as a single, so one instance
            // survives configuration changes of that owner. hostCallbacks uses getOrNull, so the
            // view model receives null instead of an exception when no HostCallbacks definition is
            // loaded; every other argument is mandatory and fails resolution if absent.
            HomeViewModel(
                locationHelper = get(),
                homeBannersRepository = get(),
                partnerPagingRepository = get(),
                verticalTabsDataSources = get(),
                dataSources = get(),
                dependencies = get(),
                localUserSource = get(),
                currencyHelper = get(),
                analytics = get(),
                flags = get(),
                localConfigSource = get(),
                locationRepositoryManager = get(),
                hostCallbacks = getOrNull<HostCallbacks>(),
                homeNavigationTarget = get()
            )
        }
        // factoryOf builds a fresh instance on every request, filling each constructor parameter
        // with get() by its type, so these view models are not kept by a ViewModelStore the way
        // the viewModel entry above is.
        factoryOf(::RestaurantsListViewModel)
        factoryOf(::ItemCollectionViewModel)
    }

    // Module plus Module yields a List and each further plus appends, so the result keeps exactly
    // this order. The feature's own homeModule is imported under an alias because this property
    // already uses that name.
    cacheModule + commonModule + networkModule + flagventModule + homeKoinModule +
        coreModule + repositoryModule + uiModule + contextModule + factoryModule +
        locationModule + externalProvidersModules
}
