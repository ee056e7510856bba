package net.fendevik.core.payment

import kotlinx.coroutines.flow.flow
import net.fendevik.core.payment.data.remote.dto.response.PaymentMethodResponseDto
import net.fendevik.core.payment.domain.model.Division

/**
 * Emits the user's payment methods that are available for [division].
 */
fun PaymentRepositoryImpl.divisionPaymentMethodsFlow(
    division: Division,
    orderId: Int?,
    ignoreDivision: Boolean,
) = flow {

    /*
    * Step 01: Get payment methods, based on the division unless it is ignored
    * */
    val methods: MutableList<PaymentMethodResponseDto> = if (!ignoreDivision) {
        remotePaymentSource.getPaymentMethods(division.divisionName, orderId)
    } else {
        // Ignoring the division only widens the fetch; Step 05 still filters by division.
        remotePaymentSource.getNewOrderPaymentMethods(orderId)
    }.toMutableList()

    /*
    * Step 02: Apply the division specific adjustment to the list
    * */
    PaymentMethodUtils.ensureQitafInWallet(methods, division)

    /*
    * Step 03: Filter the list of payment methods
    * */
    val nonEmptyMethods = methods.filter {
        // Methods without an id are dropped
        val hasId = !it.id.isNullOrEmpty()

        // Apple Pay methods are dropped
        val excludeApplePay = it.paymentType == "APPLE_PAY"

        // WEB_VIEW methods other than Gateway and Tamara
        val isWebViewAndNotNamed = it.paymentType == "WEB_VIEW" &&
                it.name != "Gateway" &&
                it.name != "Tamara"

        /*
        * Such WEB_VIEW methods are kept only when they carry a card
        * */
        val isAvailableCard = if (isWebViewAndNotNamed) it.card != null else true

        // Example: a WEB_VIEW "Visa" with no card is dropped, while a WEB_VIEW "Tamara" is kept
        // without one.
        hasId && !excludeApplePay && isAvailableCard
    }

    /*
    * Step 04: Map the filtered list to the domain model
    * */
    val output = nonEmptyMethods.map {

        // COD and Wallet are renamed only when their type is OTHER; unmatched names pass through
        // unchanged.
        val name = when {
            it.name == "COD" && it.paymentType == "OTHER" -> "CASH"
            it.name == "Wallet" && it.paymentType == "OTHER" -> "WALLET"
            it.name == "Visa" -> "VISA"
            it.name == "Mastercard" -> "MASTERCARD"
            it.name == "AmericanExpress" -> "AMEX"
            it.name == "Qitaf" -> "QITAF"
            it.name == "Gateway" -> "GATEWAY"
            it.name == "Benefit" -> "BENEFIT"
            it.name == "KNET" -> "KNET"
            // Only the SAMSUNG_PAY type is renamed; other DigitalWallets entries keep their raw
            // name.
            it.name == "DigitalWallets" && it.paymentType == "SAMSUNG_PAY" -> "SAMSUNG_PAY"
            else -> it.name
        }

        // Missing numbers become 0 and missing strings become empty; only card stays nullable.
        DomainPaymentMethod(
            id = it.id.orEmpty(),
            name = name,
            paymentType = it.paymentType.orEmpty(),
            card = it.card?.let { card ->
                DomainCard(
                    scheme = card.scheme.orEmpty(),
                    last4 = card.last4.orEmpty(),
                    expiry = card.expiry.orEmpty()
                )
            },
            loyalityType = it.loyalityType ?: 0,
            numberOfDigits = it.numberOfDigits ?: 0,
            timerLimit = it.timerLimit ?: 0,
            merchantId = it.merchantId.orEmpty(),
        )
    }

    /*
    * Step 05: Filter the output list based on the division
    * */
    val filteredOutput = output.filter { model ->
        when (division) {
            // order payment methods
            Division.ORDER -> {
                // CASH is matched on the mapped name, so it relies on the COD/OTHER rule above.
                model.paymentType == "SAVED_CARD"
                        || model.paymentType == "WEB_VIEW"
                        || model.name == "CASH"
                        || model.paymentType == "SAMSUNG_PAY"
            }

            // noon payment methods
            Division.ORDER_NOON -> {
                model.paymentType == "SAVED_CARD"
                        || model.paymentType == "WEB_VIEW"
                        || model.name == "CASH"
            }

            // charity payment methods
            Division.CHARITY_ORDER -> {
                model.paymentType == "SAVED_CARD"
                        || model.paymentType == "WEB_VIEW"
                        || model.paymentType == "SAMSUNG_PAY"
            }

            // charity noon payment methods
            Division.CHARITY_ORDER_NOON -> {
                model.paymentType == "SAVED_CARD" || model.paymentType == "WEB_VIEW"
            }

            // side menu payment methods
            Division.SIDE_MENU -> {
                // Side menu and recurring prime both accept saved cards only.
                model.paymentType == "SAVED_CARD"
            }

            // prime payment methods
            Division.PRIME -> {
                model.paymentType == "SAVED_CARD" || model.paymentType == "WEB_VIEW"
            }

            // recurring prime payment methods
            Division.RECURRING_PRIME -> {
                model.paymentType == "SAVED_CARD"
            }

            // all other divisions
            else -> true
        }
    }

    // Exactly one list is emitted per collection, and it may be empty after filtering.
    emit(filteredOutput)
}
