package net.fendevik.feature.order.checkout.domain.useCase

import javax.inject.Inject

/**
 * It has no dependencies and no members; the constructor takes nothing.
 */
class MappingPlaceOrderPricesRequestUseCase @Inject constructor()
