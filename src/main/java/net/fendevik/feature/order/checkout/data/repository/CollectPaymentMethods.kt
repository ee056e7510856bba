/*
 * Fetches payment methods from the remote checkout source, shapes them for one division and emits
 * them once. The order flow uses the V4 endpoint, which takes no division name, and the country
 * code is the first config value or "SA". A Qitaf entry may be added for the wallet, then entries
 * are mapped to domain objects, pruned and narrowed by division.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.PaymentMethodDto
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainCard
import net.fendevik.feature.order.checkout.domain.model.paymentMethod.DomainPaymentMethod
import net.fendevik.feature.order.core.common.MappingException

internal suspend fun FlowCollector<List<DomainPaymentMethod>>.collectPaymentMethods(
    repository: CheckoutRepositoryImpl,
    division: Division,
    isOrderFlow: Boolean,
    orderId: Int?,
) {
    // The cast throws ClassCastException when the repository holds a different source
    // implementation.
    val source = repository.remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl
    val config = repository.configSource.getConfig().firstOrNull()
    val countryCode = config?.countryCode ?: "SA"
    var list = (if (!isOrderFlow) {
        source.getPaymentMethods(countryCode, division.divisionName, orderId)
    } else {
        source.getPaymentMethodsV4(countryCode, orderId)
    }).toMutableList()

    // The wallet offers Qitaf unless a loyalty method and Qitaf are already both listed
    if (division == Division.WALLET) {
        val hasLoyalty = list.any { it.paymentType == "LOYALITY" }
        // The name check ignores case, and Qitaf counts only when a loyalty entry also exists, so
        // a Qitaf entry on its own still leads to the added "-100" entry.
        val hasQitaf = hasLoyalty && list.any { it.name?.uppercase() == "QITAF" }
        if (!hasQitaf) {
            list.add(
                PaymentMethodDto("-100", "QITAF", "QITAF")
            )
        }
    }

    var methods = list.mapNotNull { dto ->
        if (dto.id == null || dto.paymentType == "APPLE_PAY") return@mapNotNull null
        // Web-view entries without a saved card are dropped unless named Gateway or Tamara; for
        // example, a card-less "Tamara" web view is kept while a card-less "Benefit" one is not.
        val shouldSkip = dto.card == null &&
            dto.name != "Gateway" &&
            dto.name != "Tamara" &&
            dto.paymentType == "WEB_VIEW"
        if (shouldSkip) return@mapNotNull null
        // Rules are checked in order: "COD" and "Wallet" are renamed only with type OTHER and
        // otherwise pass through unchanged, while a null name throws MappingException and ends the
        // call before anything is emitted.
        val mappedName = when {
            dto.name == null -> null
            dto.name == "COD" && dto.paymentType == "OTHER" -> "CASH"
            dto.name == "Wallet" && dto.paymentType == "OTHER" -> "WALLET"
            dto.name == "Visa" -> "VISA"
            dto.name == "Mastercard" -> "MASTERCARD"
            dto.name == "Qitaf" -> "QITAF"
            dto.name == "Gateway" -> "GATEWAY"
            dto.name == "Benefit" -> "BENEFIT"
            else -> dto.name
        } ?: throw MappingException()
        DomainPaymentMethod(
            id = dto.id!!,
            name = mappedName,
            paymentType = dto.paymentType ?: "",
            card = dto.card?.let {
                // A card without last4 leaves the method with no card rather than dropping it, but
                // a missing scheme throws MappingException.
                DomainCard(
                    last4 = it.last4 ?: return@let null,
                    scheme = it.scheme ?: throw MappingException(),
                    expiry = it.expiry ?: ""
                )
            },
            loyalityType = dto.loyalityType ?: 0,
            numberOfDigits = dto.numberOfDigits ?: 0,
            timerLimit = dto.timerLimit ?: 0,
            merchantId = dto.merchantId ?: "",
        )
    }

    // Each listed division keeps only certain payment types, and outside the order flow ORDER and
    // ORDER_NOON also keep the renamed "CASH" method; any other division, WALLET included, gets
    // the list unfiltered.
    methods = when (division) {
        Division.PRIME -> methods.filter { it.paymentType == "SAVED_CARD" || it.paymentType == "WEB_VIEW" }
        Division.SIDE_MENU -> methods.filter { it.paymentType == "SAVED_CARD" }
        Division.CHARITY_ORDER -> methods.filter { it.paymentType == "SAVED_CARD" || it.paymentType == "WEB_VIEW" || it.paymentType == "SAMSUNG_PAY" }
        Division.CHARITY_ORDER_NOON -> methods.filter { it.paymentType == "SAVED_CARD" || it.paymentType == "WEB_VIEW" }
        Division.ORDER -> methods.filter {
            val base = it.paymentType == "SAVED_CARD" || it.paymentType == "WEB_VIEW" || it.paymentType == "SAMSUNG_PAY"
            if (isOrderFlow) base else (base || it.name == "CASH")
        }
        Division.ORDER_NOON -> methods.filter {
            val base = it.paymentType == "SAVED_CARD" || it.paymentType == "WEB_VIEW"
            if (isOrderFlow) base else (base || it.name == "CASH")
        }
        else -> methods
    }

    emit(methods)
}
