package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

/**
 * Suspending callback that receives a [FendevikError] inside a [FlowCollector] and ignores it.
 */
class FendevikErrorCollector {


    /**
     * Empty body, so the error is dropped and nothing is emitted.
     */
    suspend operator fun FlowCollector<*>.invoke(value: FendevikError){

    }

}
