/*
 * Wires the coupons feature into Koin as three private modules that are appended after the core
 * cache, flag and network modules in couponsModule. Resolution flows from HttpClient and
 * NetworkConfig to two remote-facing singletons, then to two repository singletons, and finally to
 * view models created fresh on each request. Koin resolves by type when an instance is requested,
 * so the order of modules in the list does not decide lookup. All of them must be loaded together.
 */
package net.fendevik.feature.coupons.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.feature.coupons.CouponsApiDependencies
import net.fendevik.feature.coupons.CouponsContract
import net.fendevik.feature.coupons.CouponsFilter
import net.fendevik.feature.coupons.CouponsListener
import net.fendevik.feature.coupons.LoyaltyRepositoryImpl
import net.fendevik.feature.coupons.MyCouponsRemoteDataSource
import net.fendevik.feature.coupons.MyCouponsRepositoryImpl
import net.fendevik.feature.coupons.presentation.ui.earnpoint.manipulator.EarnPointViewModel
import net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator.MyCouponsViewModel
import net.fendevik.feature.coupons.presentation.ui.provider.manipulator.ProviderViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val apiAndDataSourceModule = module { registerApiAndDataSource(this) }

private val repositoryAndUseCaseModule = module { registerRepositoryAndUseCase(this) }

private val viewModelsModule = module { registerViewModels(this) }

/** Core cache, flag and network modules followed by the coupons definitions. */
val couponsModule: List<Module> =
    cacheModule + flagventModule + networkModule + apiAndDataSourceModule + repositoryAndUseCaseModule + viewModelsModule

/**
 * Both singletons here read HttpClient and NetworkConfig from the scope, so those types must be
 * registered in another loaded module or the first lookup fails.
 */
private fun registerApiAndDataSource(module: Module) {
    // A Koin single is built lazily on its first lookup and then shared. The params argument is
    // not read by any provider.
    module.single<CouponsContract> { params ->
        provideCouponsApi(scope = this, params = params)
    }
    module.single<CouponsApiDependencies> { params ->
        provideCouponsDataSource(scope = this, params = params)
    }
}

private fun registerRepositoryAndUseCase(module: Module) {
    module.single<CouponsListener> { params ->
        provideCouponsRepository(scope = this, params = params)
    }
    module.single<CouponsFilter> { params ->
        provideCouponsUseCase(scope = this, params = params)
    }
}

/**
 * factoryOf builds a new view model on each request and resolves each constructor argument by type
 * from the same scope.
 */
private fun registerViewModels(module: Module) {
    module.factoryOf(::EarnPointViewModel)
    module.factoryOf(::MyCouponsViewModel)
    module.factoryOf(::ProviderViewModel)
}

/**
 * The dispatcher is looked up under the IO qualifier, so an unqualified CoroutineDispatcher
 * definition would not satisfy it.
 */
private fun provideCouponsDataSource(scope: Scope, params: ParametersHolder): CouponsApiDependencies =
    CouponsApiDependencies(
        client = scope.get<HttpClient>(),
        networkConfig = scope.get<NetworkConfig>(),
        ioDispatcher = scope.get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier),
    )

private fun provideCouponsApi(scope: Scope, params: ParametersHolder): CouponsContract {
    return MyCouponsRemoteDataSource(
        httpClient = scope.get<HttpClient>(),
        networkConfig = scope.get<NetworkConfig>()
    )
}

/**
 * Receives the shared CouponsContract singleton, so this repository and anything else requesting
 * that contract use one remote source instance.
 */
private fun provideCouponsRepository(scope: Scope, params: ParametersHolder): CouponsListener {
    return MyCouponsRepositoryImpl(
        remoteMyCouponsSource = scope.get<CouponsContract>(),
        ioDispatcher = scope.get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier)
    )
}

/**
 * Builds LoyaltyRepositoryImpl from the CouponsApiDependencies bundle rather than from
 * CouponsContract.
 */
private fun provideCouponsUseCase(scope: Scope, params: ParametersHolder): CouponsFilter {
    return LoyaltyRepositoryImpl(
        remoteLoyaltySource = scope.get<CouponsApiDependencies>(),
        ioDispatcher = scope.get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier)
    )
}
