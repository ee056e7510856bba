/*
 * Follows the stored JWT token and hands each value to the transform, sending any caught error to
 * CatchErrorEffect and discarding the collected counts.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.transformLatest
import net.fendevik.core.common.extensions.catchError

internal suspend fun MainViewModel.JwtTokenCollector() {
    // transformLatest cancels a running transform, including its delay, as soon as a newer token
    // value arrives.
    localUserSource.getJwtToken().transformLatest {
        JwtTokenTransform(
            collector = this,
            value = it
        )
    }.catchError(
        action = {
            CatchErrorEffect(
                it = it
            )
        }
    ).collect { }
}
