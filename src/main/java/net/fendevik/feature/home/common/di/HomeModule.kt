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
import net.fendevik.feature.home.HomeDataSources2
import net.fendevik.feature.home.HomeDependencies
import net.fendevik.feature.home.HomeDependencies2
import net.fendevik.feature.home.HomeDependencies2Repository
import net.fendevik.feature.home.HomeDependencies4
import net.fendevik.feature.home.HomeDependencies4Repository
import net.fendevik.feature.home.HomeKoinModule
import net.fendevik.feature.home.HomeNetworkDependencies
import net.fendevik.feature.home.HomeNetworkDependencies2
import net.fendevik.feature.home.HomeRestaurantsRepository
import net.fendevik.feature.home.HomeViewModel
import net.fendevik.feature.home.HomeViewModel3
import net.fendevik.feature.home.HomeViewModel4
import net.fendevik.feature.home.HomeViewModel5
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

    // Every entry is a single: one shared instance per Koin application, created on first request.
    // Unqualified get() calls are matched by the constructor's parameter type.
    val coreModule = module {
        single {
            HomeNetworkDependencies(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeDependencies(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeNetworkDependencies2(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeNetworkDependencies2(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeDataSources2(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            BannersRemoteSource(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeDependencies4(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }

        single {
            HomeDependencies2(
                httpClient = get(),
                navigationTarget = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                networkConfig = get(),
                userSource = get()
            )
        }
    }

    val repositoryModule = module {
        // Home related
        single {
            // dependencies = get() is matched by the parameter's declared type, so that type needs
            // a definition in one of the modules in this list.
            HomeBannersRepository(
                userSource = get(),
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
            )
        }

        single {
            PartnerPagingRepository(
                userSource = get(),
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
            )
        }

        single {
            HomeRestaurantsRepository(
                userSource = get(),
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier)
            )
        }

        single {
            VerticalTabsDataSources(
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                userSource = get()
            )
        }

        single {
            HomeDataSources(
                dataSource = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                userSource = get()
            )
        }

        single {
            HomeDependencies4Repository(
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                userSource = get()
            )
        }

        single {
            HomeDependencies2Repository(
                dependencies = get(),
                defaultDispatcher = get(DispatcherQualifier.IO.qualifier),
                userSource = get()
            )
        }
    }

    val contextModule = module {
        // Context
        single { ContextHolder(androidContext()) }
    }

    val factoryModule = module {
        // ViewModel
        viewModel {
            HomeViewModel(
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
        // factoryOf builds a new instance on every request and fills each constructor parameter by
        // type with get().
        factoryOf(::HomeViewModel4)
        factoryOf(::HomeViewModel3)
        factoryOf(::HomeViewModel5)
    }

    // Koin resolves get() only when an instance is first built, so leaving out a module that
    // provides one of the types requested above fails at that moment, not when the list is loaded.
    cacheModule + commonModule + networkModule + flagventModule + HomeKoinModule.homeModule +
        coreModule + repositoryModule + uiModule + contextModule + factoryModule +
        locationModule + externalProvidersModules
}
