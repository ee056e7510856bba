/*
 * Copies a raw Samsung Pay result field by field into the presentation SamsungPayResult.
 */
package net.fendevik.core.paymentSdk

import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayBillingAddress
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult
import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayThreeDS

internal fun SamsungPayRawResult.toSamsungPayResult(): SamsungPayResult {
    // The nested address and 3-D Secure objects are always built; a null billingAddress yields
    // SamsungPayBillingAddress(null, null, null, null, null).
    return SamsungPayResult(
        billingAddress = SamsungPayBillingAddress(
            billingAddress?.country,
            billingAddress?.city,
            billingAddress?.stateProvince,
            billingAddress?.street,
            billingAddress?.zipPostalCode
        ),
        cardLast4Digits = cardLast4Digits,
        threeDs = SamsungPayThreeDS(
            threeDs?.data,
            threeDs?.type,
            threeDs?.version
        ),
        merchantRef = merchantRef,
        method = method,
    )
}
