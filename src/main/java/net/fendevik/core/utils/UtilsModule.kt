/*
 * Supplies one shared IO coroutine scope and one CurrencyHelper that gets three dependencies from
 * Koin.
 */
package net.fendevik.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.fendevik.core.utils.currency.CurrencyHelper
import org.koin.dsl.module

val utilsModule = module {
    single {
        // SupervisorJob keeps a failing child coroutine from cancelling the other coroutines in
        // this shared scope.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    single {
        CurrencyHelper(get(),get(),get())
    }
}
