/*
 * Declares a contract that streams the selected payment method for a division, a prepaid flag and
 * an optional restaurant id.
 */
package net.fendevik.core.payment.domain.usecases

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.domain.model.Division

internal interface GetSelectedPaymentMethodUseCase {
    /**
     * As an operator invoke, instances are called like functions, and the nullable element type
     * lets the stream emit null.
     */
    suspend operator fun invoke(
        division: Division,
        isPrePaidOrder: Boolean,
        restaurantId: Int?,
    ): Flow<SelectedPaymentMethod?>
}
