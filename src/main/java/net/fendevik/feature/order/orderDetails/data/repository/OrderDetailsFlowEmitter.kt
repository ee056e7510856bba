/*
 * Builds a single domain order-details value for one order id and emits it into a flow. The remote
 * details response is fetched first, then the first config value is read to fill a missing country
 * code. Each response field becomes a domain field in one of three ways: it is required and a
 * missing value throws MappingException, it gets a default, or it is passed through. Nested lists
 * and blocks are mapped inline, and a few of them are dropped instead of failing the whole
 * mapping.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.feature.order.checkout.domain.model.cart.DomainCartSummaryOffer
import net.fendevik.feature.order.checkout.domain.model.cart.DomainInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.domain.model.cart.DomainLoyalty
import net.fendevik.feature.order.core.common.MappingException
import net.fendevik.feature.order.orderDetails.data.mapper.toDomainMenuItemDetail
import net.fendevik.feature.order.orderDetails.domain.model.DomainComboItem
import net.fendevik.feature.order.orderDetails.domain.model.DomainDriverTip
import net.fendevik.feature.order.orderDetails.domain.model.DomainMissingItem
import net.fendevik.feature.order.orderDetails.domain.model.DomainMissingItemDetail
import net.fendevik.feature.order.orderDetails.domain.model.DomainOrderDetails
import net.fendevik.feature.order.orderDetails.domain.model.DomainPartnerContactInfo
import net.fendevik.feature.order.orderDetails.domain.model.DomainThirdPartyOrderDetails
import net.fendevik.feature.order.orderDetails.domain.model.DomainThirdPartyOrderDetailsOptions

/**
 * This is an extension on FlowCollector, so it runs inside a flow builder and emits through that
 * collector. It only reads the repository's remoteSource and configSource.
 */
internal suspend fun FlowCollector<DomainOrderDetails>.emitOrderDetails(
    repository: OrderDetailsRepositoryImpl,
    orderId: String,
) {
    // The remote call comes first and has no catch. Any exception it throws leaves this function,
    // and nothing is emitted.
    val response = repository.remoteSource.getOrderDetails(orderId)
    // firstOrNull takes only the first config value and then stops collecting. If the flow
    // completes empty, config is null and the final fallback becomes an empty string, so a
    // response with no country code and an unlisted currency gives "".
    val config = repository.configSource.getConfig().firstOrNull()
    // Falls back to the currency's country, then to the configured country code.
    val userLocationCountryCode = response.userLocationCountryCode
        ?: when (response.currency) {
            "SAR" -> "SA"
            "KWD" -> "KW"
            "BHD" -> "BH"
            else -> config?.countryCode.orEmpty()
        }

    // Any required field that is missing throws MappingException with an empty message before emit
    // is reached. invoiceBeforeDiscount is required too: a null block throws, and so does a block
    // with null delivery, subTotal, total or vatCost. A combo with a null comboName is skipped by
    // mapNotNull, and the other combos are kept.
    val domain = DomainOrderDetails(
        userLocationCountryCode = userLocationCountryCode,
        branchId = response.branchId ?: throw MappingException(""),
        orderId = response.orderId ?: throw MappingException(""),
        driverId = response.driverId ?: throw MappingException(""),
        delivered = response.delivered,
        orderStatus = response.orderStatus ?: throw MappingException(""),
        paymentMethod = response.paymentMethod ?: throw MappingException(""),
        paymentMode = response.paymentMode.orEmpty(),
        restaurantName = response.restaurantName ?: throw MappingException(""),
        restaurantId = response.restaurantId ?: throw MappingException(""),
        sendToSaned = response.sendToSaned,
        checkoutUrl = response.checkoutUrl.orEmpty(),
        vatPercent = response.vatPercent ?: throw MappingException(""),
        currency = response.currency ?: throw MappingException(""),
        scheduleDateTime = response.scheduleDateTime ?: 0L,
        useCustomerWallet = response.useCustomerWallet,
        walletAmountToDeduct = response.walletAmountToDeduct ?: 0.0,
        showCreateMissingItem = response.showCreateMissingItem ?: throw MappingException(""),
        deliveryLocationY = response.deliveryLocationY ?: throw MappingException(""),
        deliveryLocationX = response.deliveryLocationX ?: throw MappingException(""),
        orderCreatedDateTime = response.orderCreatedDateTime ?: throw MappingException(""),
        rejectionReason = response.rejectionReason.orEmpty(),
        menuItemDetail = response.menuItemDetail?.map { it.toDomainMenuItemDetail() }.orEmpty(),
        comboList = response.comboList?.mapNotNull { combo ->
            DomainComboItem(
                orderLineItemId = combo.orderLineItemId.orEmpty(),
                comboId = combo.comboId.orEmpty(),
                comboName = combo.comboName ?: return@mapNotNull null,
                quantity = combo.quantity,
                price = combo.price ?: 0.0,
                comboItems = combo.comboItems.map { it.toDomainMenuItemDetail() },
                comment = combo.comment.orEmpty(),
                missingItemCount = combo.missingItemCount,
                missingComment = combo.missingComment.orEmpty(),
                image = combo.image.orEmpty(),
            )
        }.orEmpty(),
        missingItemDetail = response.missingItemDetail?.let { dto ->
            DomainMissingItemDetail(
                missingItemListResponse = dto.missingItemListResponse?.map { item ->
                    DomainMissingItem(
                        missingItemName = item.missingItemName.orEmpty(),
                        missingQuantity = item.missingQuantity,
                        orderLineItemMivId = item.orderLineItemMivId,
                        comments = item.comments.orEmpty(),
                        missingItemPrice = item.amount,
                        sizeDesc = item.sizeDesc.orEmpty(),
                        menuOptionList = if (Locale.getDefault().language == "ar") {
                            // The language comes from the JVM default locale at the moment of
                            // mapping, not from the response. Only the first list element is used,
                            // split on ", ". For example, ["x, y"] gives ["x", "y"], any later
                            // elements are ignored, and a null or empty list gives an empty list.
                            item.menuOptionAr.orEmpty()
                        } else {
                            // For non-Arabic locales the same rule applies to menuOption. For
                            // example, ["Small, Spicy", "Large"] gives ["Small", "Spicy"].
                            item.menuOption.orEmpty()
                        }.let { options ->
                            if (options.isNotEmpty()) options.first().split(", ") else emptyList()
                        },
                        choiceList = if (Locale.getDefault().language == "ar") {
                            // Choices follow the same locale switch and first-element split as
                            // menu options. A string with no ", " becomes a one-element list.
                            item.choicesAr.orEmpty()
                        } else {
                            // For a non-Arabic locale, a null choices list maps to an empty
                            // choiceList and does not throw.
                            item.choices.orEmpty()
                        }.let { choices ->
                            if (choices.isNotEmpty()) choices.first().split(", ") else emptyList()
                        },
                    )
                }.orEmpty()
            )
        },
        thirdPartyOrderDetails = response.thirdPartyOrderDetails?.map { dto ->
            DomainThirdPartyOrderDetails(
                id = dto.id,
                imageUrl = dto.imageUrl.orEmpty(),
                quantity = dto.quantity,
                nameAr = dto.nameAr,
                nameEn = dto.nameEn,
                price = dto.price,
                options = dto.options?.map {
                    // Option fields are copied as they are, with no defaults. A null options list
                    // on the item becomes an empty list.
                    DomainThirdPartyOrderDetailsOptions(
                        name = it.name,
                        nameAr = it.nameAr,
                        nameEn = it.nameEn,
                        price = it.price,
                        quantity = it.quantity
                    )
                }.orEmpty(),
                missingItemQuantity = dto.missingItemQuantity,
                missingItemComment = dto.missingItemComment.orEmpty()
            )
        }.orEmpty(),
        invoiceBeforeDiscount = response.invoiceBeforeDiscount?.let { invoice ->
            DomainInvoiceBeforeDiscount(
                delivery = invoice.delivery ?: throw MappingException(""),
                subTotal = invoice.subTotal ?: throw MappingException(""),
                total = invoice.total ?: throw MappingException(""),
                vatCost = invoice.vatCost ?: throw MappingException(""),
                tipValue = invoice.tipValue ?: 0.0,
                savedAmountWhenUsingPrime = invoice.savedAmountWhenUsingPrime,
            )
        } ?: throw MappingException(""),
        offerInvoice = response.offerInvoice?.let { invoice ->
            DomainCartSummaryOffer(
                delivery = invoice.delivery,
                prime = invoice.prime ?: false,
                offerId = invoice.offerId,
                subTotal = invoice.subTotal ?: return@let null,
                total = invoice.total ?: return@let null,
                vatCost = invoice.vatCost ?: return@let null,
                loyalty = invoice.loyalty?.let {
                    // The return@let null lines above make offerInvoice null when subTotal, total
                    // or vatCost is missing. Unlike invoiceBeforeDiscount, this does not throw.
                    // When the offer is kept, loyalty is kept only if offerAmount is present;
                    // otherwise loyalty is null while the offer stays.
                    if (it.offerAmount != null) {
                        // offerAmount was checked just above, so it is passed here as non-null.
                        // Missing offerId defaults to 0, and missing isValid defaults to false.
                        DomainLoyalty(
                            message = it.message.orEmpty(),
                            offerAmount = it.offerAmount,
                            offerId = it.offerId ?: 0L,
                            isValid = it.isValid ?: false,
                            loyaltyOfferName = it.loyaltyOfferName.orEmpty()
                        )
                    } else null
                }
            )
        },
        tips = response.tips?.map {
            // Tips are mapped one-to-one with no filtering, and a null tips list becomes empty.
            DomainDriverTip(
                tipAmount = it.tipAmount,
                tipId = it.tipId
            )
        }.orEmpty(),
        loyaltyAmount = response.loyaltyAmount ?: 0.0,
        couponAmount = response.couponAmount ?: 0.0,
        hideInvoice = response.hideInvoice ?: false,
        pickupLocationX = response.pickupLocationX.orEmpty(),
        pickupLocationY = response.pickupLocationY.orEmpty(),
        isLeap = response.isLeap,
        newPaymentEnabled = response.newPaymentEnabled ?: false,
        isPartnerOrder = response.isPartnerOrder ?: false,
        partnerContactInfo = response.partnerContactInfo?.let {
            // A missing partner block and a block whose fields are both null give the same result,
            // DomainPartnerContactInfo("", ""). Consumers cannot tell these two cases apart.
            DomainPartnerContactInfo(
                partnerName = it.partnerName.orEmpty(),
                partnerPhone = it.partnerPhone ?: "",
            )
        } ?: DomainPartnerContactInfo("", ""),
        partnerOrderReceived = response.partnerOrderReceived ?: false,
        userAddress = response.userAddress,
    )

    // Exactly one value is emitted per call, and only after every required field has mapped
    // without throwing.
    emit(domain)
}
