/*
 * Builds the Koin module list for the prime feature by joining shared modules with four feature
 * modules: data sources bound to their interfaces, repositories and dependency holders given the
 * IO dispatcher, helper singletons, and view models. Every get() is resolved by type only when an
 * instance is first requested, so a definition may depend on one declared in any other module of
 * this list. The whole list must be loaded together for those lookups to succeed.
 */
package net.fendevik.feature.prime.common.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.payment.common.di.paymentModule
import net.fendevik.core.ui.common.di.uiModule
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.prime.ActiveSubscriptionFetcher
import net.fendevik.feature.prime.CancelSubscriptionApi
import net.fendevik.feature.prime.CountryCodeMapper
import net.fendevik.feature.prime.InvoiceDownloadDependencies
import net.fendevik.feature.prime.PrimeRemoteSource
import net.fendevik.feature.prime.PrimeEventMarker
import net.fendevik.feature.prime.PrimeGiftRemoteSourceImpl
import net.fendevik.feature.prime.PrimeRemoteSourceImpl
import net.fendevik.feature.prime.PrimeRepository
import net.fendevik.feature.prime.ActiveSubscriptionSource
import net.fendevik.feature.prime.CancelSubscriptionSource
import net.fendevik.feature.prime.PrimeUiMarker
import net.fendevik.feature.prime.PrimeViewModel
import net.fendevik.feature.prime.PrimeViewModelFactory
import net.fendevik.feature.prime.PrimeVoucherRemoteSource
import net.fendevik.feature.prime.RecurringSourceConfig
import net.fendevik.feature.prime.RemotePrimGiftDeps
import net.fendevik.feature.prime.PrimeGiftViewModelFactory
import net.fendevik.feature.prime.VoucherRepository
import net.fendevik.feature.prime.VoucherViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

/**
 * The + operator joins the modules into one List<Module> that a Koin start call can load as a
 * unit.
 */
val primeModule: List<Module> = networkModule +
        module {
            // Each single is created lazily once per Koin container and registered under the
            // interface type, so consumers must request PrimeRemoteSource rather than the
            // implementation class.
            single<PrimeRemoteSource> { PrimeRemoteSourceImpl(get(), get(), get()) }
            single<PrimeEventMarker> { PrimeGiftRemoteSourceImpl(get(), get(), get()) }
            single<ActiveSubscriptionSource> { ActiveSubscriptionFetcher(get()) }
            single<PrimeUiMarker> { PrimeVoucherRemoteSource(get(), get(), get()) }
            single<CancelSubscriptionSource> { CancelSubscriptionApi(get(), get()) }
        } +
        module {
            single {
                // The middle argument asks for the IO dispatcher definition by qualifier; a plain
                // get() there would look up an unqualified dispatcher instead.
                PrimeRepository(get(), get(qualifier = DispatcherQualifier.IO.qualifier), get())
            }
            single { RemotePrimGiftDeps(get(), get(qualifier = DispatcherQualifier.IO.qualifier)) }
            single { InvoiceDownloadDependencies(get(), get(qualifier = DispatcherQualifier.IO.qualifier)) }
            single { VoucherRepository(get(), get(qualifier = DispatcherQualifier.IO.qualifier)) }
            single { RecurringSourceConfig(get(), get(qualifier = DispatcherQualifier.IO.qualifier)) }
        } +
        module {
            single { CountryCodeMapper(get()) }
            // SupervisorJob keeps one failing child coroutine from cancelling the shared scope or
            // its siblings; nothing in this module cancels the scope.
            single { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
            single { CurrencyHelper(get(), get(), get()) }
        } +
        module {
            // Eight get() calls resolve by type in constructor order, and a fresh view model is
            // created for each owner that requests it.
            viewModel {
                PrimeViewModel(
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            // These factory objects serve as the view model definitions in place of inline
            // lambdas.
            viewModel(definition = PrimeGiftViewModelFactory())
            viewModel(definition = VoucherViewModelFactory())
            viewModel(definition = PrimeViewModelFactory())
        } +
        cacheModule +
        uiModule +
        flagventModule +
        paymentModule +
        commonModule
