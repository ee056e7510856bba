/*
 * Converts a Samsung Pay result from the payment SDK model into the checkout domain model.
 */
package net.fendevik.feature.order.checkout.presentation.mapper

import net.fendevik.core.paymentSdk.presentation.model.samsungPay.SamsungPayResult
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainBillingAddress
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainThreeDS

/**
 * Card digits and merchant reference copy directly; billing address and 3DS wrappers are always
 * built, and when the result's billingAddress or threeDs is null their fields are all null.
 */
fun SamsungPayResult.toDomainSamsungPay(): DomainSamsungPay =
    DomainSamsungPay(
        cardLast4Digits = cardLast4digits,
        merchantRef = merchantRef,
        billingAddress = DomainBillingAddress(
            city = billingAddress?.city,
            country = billingAddress?.country,
            stateProvince = billingAddress?.stateProvince,
            street = billingAddress?.street,
            zipPostalCode = billingAddress?.zipPostalCode
        ),
        threeDS = DomainThreeDS(
            data = threeDs?.data
        )
    )
