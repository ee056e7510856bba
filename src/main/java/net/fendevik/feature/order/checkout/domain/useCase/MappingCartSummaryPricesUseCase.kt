package net.fendevik.feature.order.checkout.domain.useCase

import javax.inject.Inject
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * It declares no members and only receives the injected currency helper.
 */
class MappingCartSummaryPricesUseCase @Inject constructor(
    private val currencyHelper: CurrencyHelper
)
