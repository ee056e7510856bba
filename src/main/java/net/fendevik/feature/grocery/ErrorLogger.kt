/*
 * Sends the given error to Timber at error level.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import timber.log.Timber

internal suspend fun ErrorLogger(
    error: FendevikError
) {
    Timber.e(error)
}
