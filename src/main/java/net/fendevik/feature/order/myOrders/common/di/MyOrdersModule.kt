/*
 * Registers the my-orders feature with Koin as a chain: remote source, repository over it,
 * active-orders-count use case over the repository, then the view model. Each binding sits in its
 * own module, and get() calls resolve across modules, so the whole list must be loaded together.
 */
package net.fendevik.feature.order.myOrders.common.di

import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.feature.order.myOrders.data.remote.source.MyOrdersSource
import net.fendevik.feature.order.myOrders.data.remote.source.RemoteMyOrdersSource
import net.fendevik.feature.order.myOrders.data.repository.MyOrdersRepositoryImpl
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository
import net.fendevik.feature.order.myOrders.domain.usecase.ActiveOrdersCountUseCase
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.MyOrdersViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val modules: List<Module> =
    listOf(
        module {
            // Creating this singleton fails unless a dispatcher is bound under the
            // DispatcherQualifier.IO name.
            single<MyOrdersSource> {
                RemoteMyOrdersSource(
                    client = get(),
                    networkConfig = get(),
                    ioDispatcher = get(named(DispatcherQualifier.IO)),
                )
            }
        },
        module {
            single<MyOrdersRepository> {
                MyOrdersRepositoryImpl(
                    remoteSource = get(),
                    localUserSource = get(),
                    ioDispatcher = get(named(DispatcherQualifier.IO)),
                )
            }
        },
        module {
            single {
                ActiveOrdersCountUseCase(myOrdersRepository = get())
            }
        },
        module {
            // viewModelOf fills the constructor by type from these bindings and scopes each
            // instance to its ViewModel owner.
            viewModelOf(::MyOrdersViewModel)
        },
    )
