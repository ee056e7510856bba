/*
 * Builds a card model with every field set to an empty or default value.
 */
package net.fendevik.feature.order.checkout.presentation.common

import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard

/**
 * Strings are empty, numeric fields are 0 and deleted is false.
 */
fun getEmptyMadaCard(): UiMadaCard = UiMadaCard(
    cardHolderName = "",
    cardNumber = "",
    creationDate = 0,
    deleted = false,
    expiryDate = "",
    title = "",
    id = 0,
    iconId = 0,
    paymentGateway = "",
    tokenName = "",
    brandName = "",
    expiryMonth = "",
    expiryYear = "",
    hyperPayRegistrationId = "",
    lastFourDigits = "",
    userName = ""
)
