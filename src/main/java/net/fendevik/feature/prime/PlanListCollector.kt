package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

class PlanListCollector(private val repository: PrimeRepository) : suspend FlowCollector<List<PlanModel>>.() -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<PlanModel>>) {
        // Null plans are dropped before mapping. Emits one list, which may be empty.
        val plans = repository.remoteDataSource.getPrimePlan().filterNotNull().map { it.toPlanModel() }
        collector.emit(plans)
    }
}
