/*
 * Creates or updates a checkout cart on the server and emits the priced cart summary into a flow.
 * A domain cart request is turned into a request DTO first. A missing delivery location is then
 * filled from the user's saved home location. Next the repository's remote source is called, and
 * the response is checked and mapped into a domain summary. The function runs on the caller's flow
 * collector, so it must be called from inside a flow builder, and it emits one value only when
 * every step succeeds.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CreateCartRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CustomerLocationDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.DeliveryLocationDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.ItemOptionRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.LoyaltyOfferRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.MenuItemRequestDto
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartMenuItem
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartMenuItemChoice
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartMenuItemOption
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryOffer
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryResponse
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCoupon
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateCartRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateOrderPricesResponse
import net.fendevik.feature.order.checkout.domain.model.cart.DomainInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.domain.model.cart.DomainLoyalty
import net.fendevik.feature.order.checkout.domain.model.cart.DomainPrimeEligibility
import net.fendevik.feature.order.checkout.domain.model.cart.DomainVatAndCurrency
import net.fendevik.feature.order.core.common.MappingException

/**
 * The repository supplies two things used below: the user source for the home-location fallback
 * and the remote source for the cart call. A MappingException or any error from those calls ends
 * the function before emit, so nothing reaches the collector and the error goes to the flow's
 * caller.
 */
internal suspend fun FlowCollector<DomainCartSummaryResponse>.emitCartSummary(
    request: DomainCreateCartRequest, repository: CheckoutRepositoryImpl
) {
    // An empty item list is sent as null, and so is an addressId that is not an integer. Notes are
    // always null and deliveryType is always "H".
    val toCartRequestDto = CreateCartRequestDto(
        cartId = request.cartId,
        branchId = request.branchId,
        restaurantId = request.restaurantId,
        menuItems = request.menuItems?.takeIf { it.isNotEmpty() }?.map { menuItem ->
            MenuItemRequestDto(
                uniqueId = menuItem.uniqueId,
                id = menuItem.variantId,
                itemId = menuItem.itemId,
                image = menuItem.image,
                quantity = menuItem.quantity,
                comment = null,
                itemOptions = (if (menuItem.itemChoicesList.isNotEmpty()) menuItem.itemChoicesList.flatMap { pariantModifier ->
                    pariantModifier.modifierOptions.map { modifierOption ->
                        ItemOptionRequestDto(
                            id = modifierOption.id,
                            quantity = modifierOption.quantity,
                            modifier = pariantModifier.id
                        )
                    }
                } else {
                    // itemOptions joins the choices first and the plain options after them. Each
                    // modifier option becomes its own entry, tagged with its parent's id. For
                    // example, a choice with id 5 holding options 11 (quantity 1) and 12 (quantity
                    // 2) gives the entries (11, 1, 5) and (12, 2, 5).
                    emptyList()
                }) + (if (menuItem.itemOptionsList.isNotEmpty()) menuItem.itemOptionsList.flatMap { itemOption ->
                    itemOption.modifierOptions.map { modifierOption ->
                        ItemOptionRequestDto(
                            id = modifierOption.id,
                            quantity = modifierOption.quantity,
                            modifier = itemOption.id
                        )
                    }
                } else {
                    // An item with neither choices nor options is sent with an empty itemOptions
                    // list, not null.
                    emptyList()
                })
            )
        },
        deliveryLocation = request.deliveryLocation?.let { location ->
            DeliveryLocationDto(
                branchId = location.branchId,
                longitude = location.longitude,
                latitude = location.latitude
            )
        },
        customerLocation = request.customerLocation?.let { location ->
            CustomerLocationDto(
                longitude = location.longitude,
                latitude = location.latitude,
                fullAddress = location.fullAddress
            )
        },
        deliveryType = "H",
        coupon = request.coupon,
        loyaltyOffer = request.loyaltyOffer?.let { offer ->
            LoyaltyOfferRequestDto(
                loyaltyOfferId = offer.loyaltyOfferId,
                name = offer.name
            )
        },
        scheduleDateTime = request.scheduleDateTime,
        addressId = request.addressId?.toIntOrNull(),
        useCustomerWallet = request.useCustomerWallet,
        customerComment = request.customerComment,
    )

    // ---- resolve delivery location before calling the API ----
    val finalRequest = if (toCartRequestDto.deliveryLocation == null) {
        // first() suspends until the user source emits once, then stops collecting and takes that
        // value. A null home location leaves deliveryLocation null in the request sent.
        val userLocation = repository.userSource.getUserHomeLocation().first()
        // copy keeps every other field built above and replaces only deliveryLocation.
        toCartRequestDto.copy(
            deliveryLocation = userLocation?.let {
                // Only the coordinates are set here, so branchId is not passed for the fallback
                // location.
                DeliveryLocationDto(
                    longitude = it.longitude,
                    latitude = it.latitude,
                )
            }
        )
    } else {
        // A delivery location given in the request is sent as it is, and the user source is not
        // read.
        toCartRequestDto
    }

    // ---- call API & map response ----
    val response = (repository.remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl)
        .createCart(finalRequest)

    // Arguments are checked in order, so a missing currency is reported before a missing cartId.
    // The order prices take deliveryPrice from the response's calculated delivery price first and
    // fall back to createOrderPricesResponse. Their amounts repeat the invoice's subTotal, total
    // and vatCost.
    val model = DomainCartSummaryResponse(
        currency = response.vatAndCurrency?.currency ?: throw MappingException("MappingException"),
        cartId = response.cartId ?: throw MappingException("MappingException"),
        invoiceBeforeDiscount = response.invoiceBeforeDiscount.run {
            // A zero price turns into null, and a missing delivery object also gives null. For
            // example, 0.0 gives null and 3.5 gives 3.5.
            val wafarhaPrice =
                if (response.delivery?.calculatedWafarhaPrice != 0.0) response.delivery?.calculatedWafarhaPrice else null
            // Inside run, total, vatCost, delivery and subTotal are the invoice's own fields, not
            // response.delivery. If any of them is missing, the whole mapping fails.
            if (total == null || vatCost == null || delivery == null || subTotal == null) {
                // After this throw the compiler treats the four fields as non-null, which the
                // constructor below relies on.
                throw MappingException("MappingException")
            }
            // tipValue is passed through unchecked, so it can still be null.
            DomainInvoiceBeforeDiscount(
                delivery = delivery,
                subTotal = subTotal,
                total = total,
                vatCost = vatCost,
                tipValue = tipValue,
                savedAmountWhenUsingPrime = wafarhaPrice
            )
        },
        offer = response.offer?.let { offer ->
            val coupon = response.coupon
            // Unlike the invoice, an incomplete offer does not fail the mapping: the summary just
            // has no offer. The offer's delivery field is not part of this check.
            if (offer.total == null || offer.vatCost == null || offer.subTotal == null) return@let null
            // A missing prime flag counts as false.
            DomainCartSummaryOffer(
                delivery = offer.delivery,
                prime = offer.prime ?: false,
                offerId = offer.offerId,
                subTotal = offer.subTotal,
                total = offer.total,
                vatCost = offer.vatCost,
                loyalty = offer.couponAmount?.let {
                    // Loyalty exists only when the offer has a couponAmount. Its text and validity
                    // come from the response's coupon, with the defaults "", false and offerId 0
                    // when those are missing.
                    DomainLoyalty(
                        message = coupon?.couponMessage ?: "",
                        offerAmount = it,
                        offerId = offer.offerId ?: 0L,
                        isValid = coupon?.validCoupon ?: false,
                        loyaltyOfferName = coupon?.couponName ?: ""
                    )
                }
            )
        },
        primeEligibility = response.primeEligibility?.let {
            // primeEligibility is null when the object or its total is missing.
            it.total?.let { total ->
                DomainPrimeEligibility(
                    total = total
                )
            }
        },
        vatPercentage = response.vatAndCurrency.vatPercentage ?: 0.0,
        createOrderPricesResponse = DomainCreateOrderPricesResponse(
            deliveryPrice = response.delivery?.calculatedDeliveryPrice
                ?: response.createOrderPricesResponse?.deliveryPrice ?: throw MappingException("MappingException"),
            orderAmount = response.invoiceBeforeDiscount.subTotal ?: throw MappingException("MappingException"),
            totalAmount = response.invoiceBeforeDiscount.total ?: throw MappingException("MappingException"),
            vatAmount = response.invoiceBeforeDiscount.vatCost ?: throw MappingException("MappingException")
        ),
        coupon = response.coupon?.run {
            // Missing coupon fields fall back to defaults: amount 0.0, empty message and name, and
            // type "DISCOUNT". validCoupon == true maps null to false.
            DomainCoupon(
                couponAmount = couponAmount ?: 0.0,
                couponMessage = couponMessage ?: "",
                couponType = couponType ?: "DISCOUNT",
                validCoupon = validCoupon == true,
                couponName = couponName ?: ""
            )
        },
        vatAndCurrency = DomainVatAndCurrency(
            currency = response.vatAndCurrency.currency ?: throw MappingException("MappingException"),
            vatPercentage = response.vatAndCurrency.vatPercentage ?: 0.0,
            walletAmount = response.vatAndCurrency.walletAmount ?: 0.0
        ),
        partnerDelivery = response.partnerDelivery == true,
        isPrepaid = response.isPrepaid == true,
        menuItems = response.menuItems?.map { item ->
            DomainCartMenuItem(
                uniqueId = item.uniqueId,
                id = item.id,
                itemId = item.itemId,
                image = item.image,
                quantity = item.quantity,
                price = item.price,
                originalPrice = item.originalPrice,
                hasDiscount = item.hasDiscount,
                name = item.name,
                currency = item.currency,
                branchAvailable = item.branchAvailable,
                timeAvailable = item.timeAvailable,
                options = item.options?.map { option ->
                    DomainCartMenuItemOption(
                        id = option.id,
                        name = option.name,
                        quantity = option.quantity
                    )
                },
                choices = item.choices?.map { choice ->
                    DomainCartMenuItemChoice(
                        id = choice.id,
                        name = choice.name,
                    )
                },
                isAvailable = item.isAvailable
            )
        },
        hasLongPreparation = response.hasLongPreparation ?: false,
        estimatedDelivery = response.estimatedDelivery ?: 0L,
    )
    // Emits exactly one summary per call, after all the checks above have passed.
    emit(model)
}
