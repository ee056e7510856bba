package net.fendevik.core.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.awaitCancellation

/**
 * Observes each live data with its observer until the calling coroutine is cancelled, then removes
 * them all. observeForever has no lifecycle owner, so nothing else would remove them.
 */
suspend fun <T> observeUntilCancelled(vararg observed: Pair<LiveData<T>, Observer<T>>) {
    observed.forEach { (liveData, observer) -> liveData.observeForever(observer) }
    try {
        awaitCancellation()
    } finally {
        observed.forEach { (liveData, observer) -> liveData.removeObserver(observer) }
    }
}
