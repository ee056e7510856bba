/*
 * Flow body that fetches the prime plans from the remote source, drops null entries, maps each to
 * a plan model and emits the list once.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class PlanListCollector(private val repository: PrimeRepository) : suspend (FlowCollector<List<DomainPlan>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<DomainPlan>>) {
        val plans = repository.remoteSource.getPrimePlan().filterNotNull().map { it.toPlanModel() }
        collector.emit(plans)
    }
}
