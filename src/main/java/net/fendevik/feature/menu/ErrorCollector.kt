/*
 * Takes a typed error and a collector that cannot emit any value.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

class ErrorCollector {
    suspend operator fun invoke(flow: FlowCollector<Nothing>, error: FendevikError) {
    }

}
