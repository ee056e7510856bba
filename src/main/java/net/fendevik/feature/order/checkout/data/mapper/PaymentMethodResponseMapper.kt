/*
 * Converts a Mada card DTO into the domain card, replacing absent fields with defaults and
 * returning null for cards without an id.
 */
package net.fendevik.feature.order.checkout.data.mapper

import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.MadaCardDto
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainMadaCard

fun MadaCardDto.toDomainMadaCard(): DomainMadaCard? {
    // The id check runs while the arguments are built, so a null id returns null from the whole
    // function. paymentGateway falls back to "PAYFORT", numbers to 0, and tokenName and brandName
    // stay nullable.
    return DomainMadaCard(
        cardHolderName = cardHolderName.orEmpty(),
        cardNumber = cardNumber.orEmpty(),
        creationDate = creationDate ?: 0,
        deleted = deleted ?: false,
        expiryDate = expiryDate.orEmpty(),
        title = title.orEmpty(),
        id = id ?: return null,
        iconId = iconId ?: 0,
        paymentGateway = paymentGateway?: "PAYFORT",
        tokenName = tokenName ?: null,
        brandName = brandName ?: null,
        expiryMonth = expiryMonth.orEmpty(),
        expiryYear = expiryYear.orEmpty(),
        hyperPayRegistrationId = hyperpayRegistrationId.orEmpty(),
        lastFourDigits = lastFourDigits.orEmpty(),
        userName = userName.orEmpty(),
    )
}
