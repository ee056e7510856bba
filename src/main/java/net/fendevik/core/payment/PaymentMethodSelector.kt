/*
 * Trims and picks payment methods for a division. One call drops SAMSUNG_PAY when its availability
 * check reports it unavailable. The other picks the first method whose name is in that division's
 * allowed list, maps it to a SelectedPaymentMethod and saves it locally under the division name.
 */
package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.common.utils.isSamsungPayAvailable
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

class PaymentMethodSelector(
    private val localSelectedPaymentMethodSource: LocalSelectedPaymentMethodSource,
    private val fendevikFeatureFlags: FendevikFeatureFlags
) {
    
    /**
     * Filter out SAMSUNG_PAY when the availability check reports it as unavailable
     */
    suspend fun filterSamsungPayIfUnavailable(paymentMethods: List<UiPaymentMethod>): List<UiPaymentMethod> {
        val samsungPayMethod = paymentMethods.find { it.paymentType == "SAMSUNG_PAY" }
        // Only the first SAMSUNG_PAY entry's merchantId is checked, and a null feature flag counts
        // as disabled; with no such entry or no merchantId the check stays null.
        val samsungPayCheck = samsungPayMethod?.merchantId?.let { merchantId ->
            isSamsungPayAvailable(
                merchantId = merchantId,
                isSamsungPayEnabled = fendevikFeatureFlags.isSamsungPayEnabled() == true
            )
        }
        
        // Only Unavailable filters; null or any other result returns the list unchanged, while
        // Unavailable removes every SAMSUNG_PAY entry, not just the first.
        return if (samsungPayCheck is SamsungPayCheckResult.Unavailable) {
            paymentMethods.filter { it.paymentType != "SAMSUNG_PAY" }
        } else {
            paymentMethods
        }
    }

    /**
     * Select default payment method based on division and save it locally
     */
    suspend fun selectPaymentMethod(
        division: Division,
        paymentMethods: List<UiPaymentMethod>
    ): SelectedPaymentMethod? {
        // Select default payment method based on division
        val selectedMethod = when (division) {
            // Matching is on name, not paymentType, and find follows the list's order, not the
            // allowed-list order: for [MASTERCARD, CASH] it picks MASTERCARD.
            Division.ORDER -> {
                paymentMethods.find {
                    it.name in listOf("CASH", "VISA", "MASTERCARD", "GATEWAY", "SAMSUNG_PAY")
                }
            }

            // Same as ORDER but SAMSUNG_PAY is never chosen.
            Division.ORDER_NOON -> {
                paymentMethods.find {
                    it.name in listOf("CASH", "VISA", "MASTERCARD", "GATEWAY")
                }
            }

            else -> {
                // Every other division excludes CASH and SAMSUNG_PAY, so a list holding only those
                // yields null.
                paymentMethods.find {
                    it.name in listOf("VISA", "MASTERCARD", "GATEWAY")
                }
            }
        }

        // A method without card data is stored with last4 "****".
        val selectedPaymentMethodModel = selectedMethod?.let { method ->
            SelectedPaymentMethod(
                id = method.id,
                type = method.paymentType,
                name = method.name,
                last4 = method.card?.last4 ?: "****",
                loyaltyType = method.loyalityType,
                numberOfDigits = method.numberOfDigits,
                timerLimit = method.timerLimit,
                merchantId = method.merchantId
            )
        }

        // Save to local source
        selectedPaymentMethodModel?.let {
            // Saved as a one-entry map keyed by divisionName; when nothing matched, nothing is
            // saved and null is returned.
            localSelectedPaymentMethodSource.savePaymentMethod(
                hashMapOf(division.divisionName to it)
            )
        }
        
        return selectedPaymentMethodModel
    }
}
