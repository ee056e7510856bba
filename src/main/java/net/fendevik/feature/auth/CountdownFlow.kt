/*
 * Counts down in one-second steps as a cold Flow, emitting the remaining milliseconds and then
 * null at zero.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CountdownFlow(private val durationMillis: Long) {
    fun build(): Flow<Long?> = flow {
        var timeRemaining = durationMillis
        emit(timeRemaining)

        while (timeRemaining > 0) {
            delay(ONE_SECOND)
            timeRemaining -= ONE_SECOND
            emit(timeRemaining)
            // For 3000 it yields 3000, 2000, 1000, 0, null; a duration of 0 emits only 0, with no
            // null.
            if (timeRemaining == 0L) {
                emit(null)
            }
        }
    }

    private companion object {
        const val ONE_SECOND = 1_000L
    }
}
