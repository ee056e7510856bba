package net.fendevik.core.payment

import net.fendevik.core.payment.common.Constants
import net.fendevik.core.payment.data.remote.dto.response.PaymentMethodResponseDto
import net.fendevik.core.payment.domain.model.Division

internal object PaymentMethodUtils {
    /**
     * For the WALLET division, adds a manual QITAF payment method unless the list
     * already holds both a LOYALITY method and a QITAF method.
     */
    fun ensureQitafInWallet(
        paymentMethods: MutableList<PaymentMethodResponseDto>,
        division: Division,
    ) {
        if (division == Division.WALLET) {
            // Matches the exact spelling "LOYALITY".
            val hasLoyaltyMethod = paymentMethods.any { it.paymentType == "LOYALITY" }
            // The name check ignores case and skips null names.
            val hasQitafMethod = paymentMethods.any { it.name?.uppercase() == "QITAF" }

            // Adds the entry when either method is missing, so a list with QITAF but no LOYALITY
            // method gets a second QITAF entry.
            if (!hasLoyaltyMethod || !hasQitafMethod) {
                // Changes the caller's list in place.
                paymentMethods.add(
                    PaymentMethodResponseDto(
                        id = Constants.QITAF_ID,
                        name = "QITAF",
                        paymentType = "QITAF",
                    )
                )
            }
        }
    }
}
