/*
 * A single shared instance that fits anywhere a suspend handler taking a nullable-DomainUser
 * FlowCollector and a FendevikError is expected; calling it emits nothing to the collector.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.userinfo.domain.model.DomainUser

// Error handler that ignores the error.
object EmptySuspendLambda : suspend (FlowCollector<DomainUser?>, FendevikError) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DomainUser?>, error: FendevikError) {
    }
}
