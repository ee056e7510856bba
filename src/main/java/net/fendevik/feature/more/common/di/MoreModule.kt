/*
 * Builds the Koin module list for the "more" feature by joining the network, user-info and
 * flagvent modules with three local modules. The first local module binds the HttpClient-based
 * remote sources to their interface types. The second builds repositories from those interfaces
 * and the IO dispatcher. The third creates the view models.
 */
package net.fendevik.feature.more.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.userinfo.common.di.userInfoModule
import net.fendevik.feature.more.LoyaltyPointsFetcher
import net.fendevik.feature.more.LoyaltyPointsRepository
import net.fendevik.feature.more.MoreNavigator
import net.fendevik.feature.more.PagedFlowWrapper
import net.fendevik.feature.more.WalletBalanceRemoteSource
import net.fendevik.feature.more.MoreUiEvent
import net.fendevik.feature.more.MoreViewModel
import net.fendevik.feature.more.PhoneNumberViewModel
import net.fendevik.feature.more.WalletBalanceService
import net.fendevik.feature.more.WalletRemoteRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val moreModule: List<Module> = networkModule + userInfoModule + flagventModule + module {

    // Registered under the interface type, so the get<WalletBalanceRemoteSource>() call in the
    // repository module resolves to this single instance.
    single<WalletBalanceRemoteSource> {
        WalletBalanceService(client = get<HttpClient>())
    }

    single<PagedFlowWrapper> {
        LoyaltyPointsFetcher(client = get<HttpClient>())
    }

} + module {

    // The IO qualifier is needed here, because an unqualified get<CoroutineDispatcher>() would
    // look up a different definition.
    single {
        WalletRemoteRepository(
            remoteWalletSource = get<WalletBalanceRemoteSource>(),
            ioDispatcher = get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier)
        )
    }

    single {
        LoyaltyPointsRepository(
            remote = get<PagedFlowWrapper>(),
            ioDispatcher = get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier)
        )
    }

} + module {

    // factoryOf builds a new instance on each request and resolves every constructor parameter
    // through get().
    factoryOf(::MoreViewModel)

    factoryOf(::PhoneNumberViewModel)

}
