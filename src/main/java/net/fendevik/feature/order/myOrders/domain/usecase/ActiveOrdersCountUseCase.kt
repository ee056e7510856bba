/*
 * Gives the count of active orders as a Flow of Int, taken from the repository each time the use
 * case is invoked.
 */
package net.fendevik.feature.order.myOrders.domain.usecase

import kotlinx.coroutines.flow.Flow

import net.fendevik.feature.order.myOrders.data.repository.MyOrdersRepositoryImpl
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository

class ActiveOrdersCountUseCase(private val myOrdersRepository: MyOrdersRepository) {
    operator fun invoke(): Flow<Int> {
        return (myOrdersRepository as MyOrdersRepositoryImpl).getActiveOrders()
    }
}
