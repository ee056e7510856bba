package net.fendevik.core.common.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

fun <T> Flow<T>.catchError(action: suspend FlowCollector<T>.(FendevikError) -> Unit): Flow<T> {
    // Logs every upstream error. A FendevikError passes through unchanged; any other throwable is
    // wrapped as FendevikError.General with its message.
    return catch { cause ->
        Timber.e(cause)
        when (cause) {
            is FendevikError -> {
                action(cause)
            }

            else -> {
                action(FendevikError.General(cause.message))
            }
        }
    }
}
