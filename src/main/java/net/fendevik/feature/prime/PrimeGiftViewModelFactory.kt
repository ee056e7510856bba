/*
 * Builds a PrimeGiftViewModel for Koin by resolving its five dependencies from the given scope and
 * ignoring parametersHolder. Each scope.get throws if its type has no definition reachable from
 * that scope. Every one of these types must therefore be registered before the view model is
 * requested.
 */
package net.fendevik.feature.prime

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.payment.contract.PaymentController

class PrimeGiftViewModelFactory : Function2<Scope, ParametersHolder, PrimeGiftViewModel> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PrimeGiftViewModel {
        // The gift dependencies are passed in as the view model's primeGiftRepository argument.
        val remoteGiftDeps = scope.get<RemotePrimGiftDeps>()
        val invoiceDependencies = scope.get<InvoiceDownloadDependencies>()
        val paymentController = scope.get<PaymentController>()

        val localSelectedPaymentMethodSource = scope.get<LocalSelectedPaymentMethodSource>()

        val fileService = scope.get<FileService>()

        return PrimeGiftViewModel(
            primeGiftRepository = remoteGiftDeps,
            invoiceDownloaderRepository = invoiceDependencies,
            paymentController = paymentController,
            localSelectedPaymentMethodSource = localSelectedPaymentMethodSource,
            fileService = fileService
        )
    }
}
