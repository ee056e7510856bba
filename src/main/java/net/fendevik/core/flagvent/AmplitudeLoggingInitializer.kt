/*
 * Turns off the Amplitude SDK's own logging as one FlagventInitializer step; any exception is
 * logged through Timber instead of stopping initialization.
 */
package net.fendevik.core.flagvent

import com.amplitude.android.Amplitude
import com.amplitude.common.Logger

import net.fendevik.core.flagvent.domain.initializer.FlagventInitializer

import timber.log.Timber

class AmplitudeLoggingInitializer(
    private val amplitude: Amplitude
) : FlagventInitializer {
    override fun init() {
        try {
            amplitude.logger.logMode = Logger.LogMode.OFF
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }
}
