/*
 * Koin factory function that builds a RecurringViewModel from the scope's RecurringSourceConfig
 * and ignores the passed parameters holder.
 */
package net.fendevik.feature.prime

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrimeViewModelFactory :
    (Scope, ParametersHolder) -> RecurringViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): RecurringViewModel {
        val recurring = scope.get<RecurringSourceConfig>()
        return RecurringViewModel(recurring)
    }
}
