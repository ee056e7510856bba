/*
 * Registers the reels feature with Koin. The remote source, repository and manager are singletons,
 * each built once from dependencies resolved by get(). ReelsViewModel is a factory, so each
 * request gets a new instance. reelsModule bundles these with the core, network, flagvent and
 * cache modules.
 */
package net.fendevik.feature.reels.common.di

import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.feature.reels.ReelsListener
import net.fendevik.feature.reels.ReelsManagerImpl
import net.fendevik.feature.reels.ReelsRemoteDataSourceImpl
import net.fendevik.feature.reels.ReelsRepository
import net.fendevik.feature.reels.ReelsViewModel
import net.fendevik.feature.reels.cacheModule
import net.fendevik.feature.reels.domain.manager.ReelsManager
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The source is bound as ReelsListener, so consumers must request that type rather than
 * ReelsRemoteDataSourceImpl.
 */
private val remoteSourceModule = module {
    single<ReelsListener> { createRemoteSource() }
}

private val repositoryModule = module {
    single { createReelsRepository() }
}

private val managerModule = module {
    single<ReelsManager> { createReelsManager() }
}

private val factoriesModule = module {
    factoryOf(::ReelsViewModel)
}

/**
 * The first three get() calls resolve by parameter type; the fourth picks the dispatcher
 * registered under the IO qualifier.
 */
private fun Scope.createRemoteSource(): ReelsListener {
    return ReelsRemoteDataSourceImpl(
        get(),
        get(),
        get(),
        get(qualifier = DispatcherQualifier.IO.qualifier)
    )
}

private fun Scope.createReelsRepository(): ReelsRepository {
    return ReelsRepository(
        get(),
        get(),
        get(),
        get(qualifier = DispatcherQualifier.IO.qualifier)
    )
}

private fun Scope.createReelsManager(): ReelsManager {
    return ReelsManagerImpl(get())
}

/**
 * Koin's + joins modules into one list, so loading reelsModule loads all of them together.
 */
val reelsModule = commonModule +
        networkModule +
        flagventModule +
        remoteSourceModule +
        cacheModule +
        managerModule +
        repositoryModule +
        factoriesModule
