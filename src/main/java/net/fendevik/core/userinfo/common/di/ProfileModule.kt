/*
 * Koin wiring for user info: the remote source and the repository are singletons, and the exported
 * module also bundles the network module.
 */
package net.fendevik.core.userinfo.common.di

import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.userinfo.UserRemoteSource
import net.fendevik.core.userinfo.UserRemoteSourceImpl
import net.fendevik.core.userinfo.UserRepositoryImpl
import net.fendevik.core.userinfo.domain.repository.UserRepository

import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

private val dataSourcesModule = module {
    single<UserRemoteSource> {
        UserRemoteSourceImpl(get(), get())
    }
}

private val repositoriesModule = module {
    single<UserRepository> {
        // Arguments resolve by type in constructor order; the dispatcher is looked up with the IO
        // qualifier.
        UserRepositoryImpl(get(), get(), get(), get(DispatcherQualifier.IO.qualifier))
    }
}

val userInfoModule = networkModule + dataSourcesModule + repositoriesModule
