/*
 * Builds the payment dependency-injection list by adding four local modules to the network,
 * flagvent, cache and payment SDK modules. The local modules register the remote data source,
 * repository, controller and method selector as singletons, and they also register the payment
 * methods view model. A private provider builds each of these and resolves constructor arguments
 * by type with get(). Only the repository takes a qualified dependency, the IO dispatcher.
 */
@file:JvmName("PaymentModuleKt")

package net.fendevik.core.payment.common.di

import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.payment.PaymentRepository
import net.fendevik.core.payment.PaymentIntent
import net.fendevik.core.payment.PaymentMethodSelector
import net.fendevik.core.payment.PaymentRemoteDataSourceImpl
import net.fendevik.core.payment.PaymentRepositoryImpl
import net.fendevik.core.payment.PaymentMethodsViewModel
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.payment.contract.PaymentControllerImpl
import net.fendevik.core.paymentSdk.common.di.paymentSdkModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The list is joined with +, and each module block wraps one declare helper.
 */
val paymentModule: List<Module> = networkModule +
        module { declarePaymentRemoteSource() } +
        module { declarePaymentRepository() } +
        module { declarePaymentViewModel() } +
        module { declarePaymentServices() } +
        flagventModule +
        cacheModule +
        paymentSdkModule

private fun Scope.providePaymentRemoteSource(params: ParametersHolder): PaymentIntent {
    return PaymentRemoteDataSourceImpl(get(), get(), get())
}

private fun Scope.providePaymentRepository(params: ParametersHolder): PaymentRepository {
    // The third argument resolves through the named IO qualifier. An IO-qualified definition must
    // therefore exist in an included module, or creating the repository fails.
    return PaymentRepositoryImpl(get(), get(), get(named(DispatcherQualifier.IO)))
}

private fun Scope.providePaymentController(params: ParametersHolder): PaymentController {
    return PaymentControllerImpl(get(), get(), get())
}

private fun Scope.provideFlagsManager(params: ParametersHolder): PaymentMethodSelector {
    return PaymentMethodSelector(get(), get())
}

private fun Module.declarePaymentRemoteSource() {
    // single builds one instance on first request and reuses it after that. The lambda's it is the
    // parameters holder passed to the provider.
    single<PaymentIntent> { providePaymentRemoteSource(it) }
}

private fun Module.declarePaymentRepository() {
    single<PaymentRepository> { providePaymentRepository(it) }
}

private fun Module.declarePaymentServices() {
    single<PaymentController> { providePaymentController(it) }
    single<PaymentMethodSelector> { provideFlagsManager(it) }
}

private fun Module.declarePaymentViewModel() {
    // viewModel ties each instance to its owner's ViewModel scope rather than sharing one
    // instance, and its five arguments resolve by type.
    viewModel { PaymentMethodsViewModel(get(), get(), get(), get(), get()) }
}
