/*
 * Builds the Koin setup for the cache layer by joining the common, shared, database and repository
 * modules into cacheModule.
 */
package net.fendevik.core.cache.common.di

import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.CartRepositoryImpl
import net.fendevik.core.cache.DatabaseModule
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.cache.modules
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import org.koin.dsl.module
import org.koin.core.qualifier.named

private val repositories = module {
    // Each of the two DAOs is resolved by type alone, while the dispatcher needs the IO qualifier
    // to pick one CoroutineDispatcher binding.
    single<CartRepository> {
        CartRepositoryImpl(
            restaurantDao = get(),
            cartDao = get(),
            ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        )
    }
}

/**
 * Lookups in repositories succeed only if the joined modules provide both DAOs and the qualified
 * dispatcher.
 */
val cacheModule = commonModule + modules + DatabaseModule + repositories
