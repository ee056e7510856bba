/*
 * Declares a contract that streams a Boolean availability flag for a division, a prepaid flag and
 * an optional restaurant id.
 */
package net.fendevik.core.payment.domain.usecases

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.payment.domain.model.Division

internal interface IsTamaraAvailableUseCase {
    suspend operator fun invoke(
        division: Division,
        isPrePaidOrder: Boolean,
        restaurantId: Int?,
    ): Flow<Boolean>
}
