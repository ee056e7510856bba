/*
 * Maps a domain card to the UI card model field for field.
 */
package net.fendevik.feature.order.checkout.presentation.mapper

import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard

/**
 * All sixteen fields are copied by name with no conversion, so the UI card mirrors the domain
 * card; getEmptyMadaCard builds the same model with defaults instead.
 */
fun DomainMadaCard.toUiMadaCard(): UiMadaCard =
    UiMadaCard(
        cardHolderName = cardHolderName,
        cardNumber = cardNumber,
        creationDate = creationDate,
        deleted = deleted,
        expiryDate = expiryDate,
        title = title,
        id = id,
        iconId = iconId,
        paymentGateway = paymentGateway,
        tokenName = tokenName,
        brandName = brandName,
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        hyperPayRegistrationId = hyperPayRegistrationId,
        lastFourDigits = lastFourDigits,
        userName = userName
    )
