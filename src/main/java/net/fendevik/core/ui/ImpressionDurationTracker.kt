/*
 * Every 50 ms until cancelled, writes the milliseconds elapsed since startTime into
 * durationMillis; while startTime is null, the last value stays unchanged.
 */
package net.fendevik.core.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.ImpressionDurationTracker(
    startTime: MutableState<Long?>, durationMillis: MutableLongState
) {
    while (isActive) {
        startTime.value?.let { start ->
            durationMillis.longValue = System.currentTimeMillis() - start
        }

        delay(50)
    }
}
