/*
 * Invoked by the JWT token collector's error action; the empty body ignores the error and emits
 * nothing.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal suspend fun FlowCollector<Int>.CatchErrorEffect(
    it: FendevikError?
) {

}
