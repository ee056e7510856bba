/*
 * Fetches coupons once and emits them split into active and expired lists, each entry mapped
 * through CouponMapper. A missing list becomes empty, and the fetch runs in the collector's own
 * context.
 */
package net.fendevik.feature.coupons

import kotlinx.coroutines.flow.FlowCollector

class MyCouponsFlow(
    private val repository: MyCouponsRepositoryImpl,
) : suspend (FlowCollector<DomainMyCoupons>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DomainMyCoupons>) {
        val dto = repository.remoteMyCouponsSource.fetchMyCoupons()
        collector.emit(
            value = DomainMyCoupons(
                activeCoupons = dto.activeCoupons?.map(CouponMapper::toCouponModel).orEmpty(),
                expiredCoupons = dto.expiredCoupons?.map(CouponMapper::toCouponModel).orEmpty()
            )
        )
    }
}
