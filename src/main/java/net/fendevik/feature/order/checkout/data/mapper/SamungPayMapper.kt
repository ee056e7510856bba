/*
 * Builds the outgoing Samsung Pay DTO from the domain model. Card digits and merchant reference
 * are copied as they are, and the optional billing address and threeDS values become DTOs only
 * when present.
 */
package net.fendevik.feature.order.checkout.data.mapper

import net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay.BillingAddressDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay.SamsungPayDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay.ThreeDSDto
import net.fendevik.feature.order.checkout.domain.model.pay.samungPay.DomainSamsungPay

fun DomainSamsungPay.toSamsungPayDto(): SamsungPayDto {
    val cardLast4Digits = this.cardLast4Digits
    val merchantRef = this.merchantRef
    // Inside with, this is the nullable billingAddress, so a missing address stays null instead of
    // producing a BillingAddressDto.
    val billingAddressDto = with(billingAddress) {
        if (this != null) with(this) {
            BillingAddressDto(
                city = city,
                country = country,
                stateProvince = stateProvince,
                street = street,
                zipPostalCode = zipPostalCode
            )
        } else null
    }
    // threeDS gets the same null handling: only a present value is wrapped, as a ThreeDSDto
    // carrying its data.
    val threeDSDto = with(threeDS) {
        if (this != null) ThreeDSDto(data = data) else null
    }
    return SamsungPayDto(
        cardLast4Digits = cardLast4Digits,
        merchantRef = merchantRef,
        billingAddress = billingAddressDto,
        threeDS = threeDSDto
    )
}
