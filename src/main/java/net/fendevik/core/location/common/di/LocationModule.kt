/*
 * Wires the location feature into Koin. A remote source feeds the repository, the manager wraps
 * that repository, and the view models read through the manager. Data sources, the repository, the
 * manager and the services are singles shared by every caller, while each view model request
 * builds a fresh instance. Every dispatcher injected here is the one registered under the IO
 * qualifier. The private modules leave this file only through the combined locationModule, which
 * also brings in the network, UI, flagvent and utils modules.
 */
package net.fendevik.core.location.common.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.data.remote.source.RemoteSource
import net.fendevik.core.location.data.remote.source.LocationRemoteSourceImpl
import net.fendevik.core.location.data.repository.LocationRepositoryImpl
import net.fendevik.core.location.domain.manager.LocationRepositoryManager
import net.fendevik.core.location.domain.manager.LocationRepositoryManagerImpl
import net.fendevik.core.location.domain.repository.LocationRepository
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.domain.service.LocationServiceImpl
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PermissionsService
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PermissionsServiceImpl
import net.fendevik.core.location.presentation.ui.mapScreen.core.util.PreferenceUtil
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.BaseMapsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.LocationsViewModel
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.SaveNewAddressViewModel
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

private val dataSourcesModule: Module = module {
    // Built once on first request; the untyped get() calls take their types from the
    // LocationRemoteSourceImpl constructor parameters.
    single<RemoteSource> {
        LocationRemoteSourceImpl(
            client = get(),
            networkConfig = get(),
        )
    }
}

private val repositoryModule = module {
    single<LocationRepository> {
        // Single created on first request. LocalUserSource, LocalConfigSource,
        // LocalSelectedPaymentMethodSource and Context are not bound in this file, so they must
        // already be in the Koin graph at that moment, or resolution throws.
        LocationRepositoryImpl(
            remoteSource = get<RemoteSource>(),
            userSource = get<LocalUserSource>(),
            configSource = get<LocalConfigSource>(),
            locationService = get<LocationService>(),
            paymentMethodSource = get<LocalSelectedPaymentMethodSource>(),
            analytics = get<FendevikAnalytics>(),
            context = get<Context>(),
            ioDispatcher = get<CoroutineDispatcher>(
                qualifier = DispatcherQualifier.IO.qualifier,
            ),
        )
    }
    // Because both this and the repository are singles, every view model receives the same manager
    // and, through it, the same repository.
    single<LocationRepositoryManager> {
        LocationRepositoryManagerImpl(
            locationRepository = get<LocationRepository>(),

            )
    }
}

private val viewModelModule = module {
    // Factory, so each injection creates a new LocationsViewModel and no view model state is
    // shared between requests.
    factory<LocationsViewModel> {
        LocationsViewModel(
            locationRepositoryManager = get<LocationRepositoryManager>(),
            ioDispatcher = get<CoroutineDispatcher>(
                qualifier = DispatcherQualifier.IO.qualifier,
            ),
            localUserSource = get<LocalUserSource>(),
        )
    }
    factory<SaveNewAddressViewModel> {
        SaveNewAddressViewModel(
            locationRepositoryManager = get<LocationRepositoryManager>(),
        )
    }
    // Takes the widest set of dependencies here. Its LocationService is the same single the
    // repository receives.
    factory<BaseMapsViewModel> {
        BaseMapsViewModel(
            locationRepositoryManager = get<LocationRepositoryManager>(),
            currencyHelper = get<CurrencyHelper>(),
            featureFlags = get<FendevikFeatureFlags>(),
            locationService = get<LocationService>(),
            ioDispatcher = get<CoroutineDispatcher>(
                qualifier = DispatcherQualifier.IO.qualifier,
            ),
            localConfigSource = get<LocalConfigSource>(),
        )
    }
}

private val serviceModule: Module = module {
    // Single shared by the repository and BaseMapsViewModel, so both read user data through one
    // LocalUserSource-backed instance.
    single<LocationService> {
        LocationServiceImpl(
            localUserSource = get<LocalUserSource>(),
        )
    }
    // PermissionsServiceImpl has no dependencies, so this binding only fixes one shared instance
    // behind the interface.
    single<PermissionsService> {
        PermissionsServiceImpl()
    }
    // Bound as the concrete class, not an interface, so callers must inject PreferenceUtil itself.
    single<PreferenceUtil> {
        PreferenceUtil(get<Context>())
    }
}

/**
 * Koin resolves definitions lazily, so a module may get() types declared in a module listed after
 * it. For example, repositoryModule uses FendevikAnalytics from flagventModule. The order of this
 * list therefore does not decide what can be resolved.
 */
val locationModule = serviceModule +
    viewModelModule +
    repositoryModule +
    dataSourcesModule +
    networkModule +
    uiModule +
    flagventModule +
    utilsModule
