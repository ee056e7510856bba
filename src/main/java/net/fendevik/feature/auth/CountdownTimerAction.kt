package net.fendevik.feature.auth

import java.util.concurrent.TimeUnit

/**
 * Counts down timerPeriodSeconds, writing each remaining time and its text into the view model's
 * state.
 */
internal class CountdownTimerAction(
    private val viewModel: CountdownViewModel,
    private val timerPeriodSeconds: Long,
) {
    suspend operator fun invoke() {
        CountdownFlow(TimeUnit.SECONDS.toMillis(timerPeriodSeconds)).build()
            .collect(TimerFormatCollector(viewModel))
    }
}
