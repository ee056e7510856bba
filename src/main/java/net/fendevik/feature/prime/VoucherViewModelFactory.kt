/*
 * Koin factory that builds a PrimeVoucherViewModel from the scope's VoucherRepository and ignores
 * the parameters holder. Resolution throws when no repository is defined.
 */
package net.fendevik.feature.prime

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class VoucherViewModelFactory : Function2<Scope, ParametersHolder, PrimeVoucherViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PrimeVoucherViewModel {
        val primeVoucherRepository = scope.get<VoucherRepository>()
        return PrimeVoucherViewModel(primeVoucherRepository)
    }
}
