/*
 * Turns a remote menu item DTO into the domain model so that domain code sees no nulls: absent
 * optional text becomes an empty string and an absent original price becomes 0.0. Identifiers,
 * name, quantity, amount and missing quantity pass through as they are.
 */
package net.fendevik.feature.order.orderDetails.data.mapper

import net.fendevik.feature.order.orderDetails.data.remote.dto.MenuItemDetailDto
import net.fendevik.feature.order.orderDetails.domain.model.DomainMenuItemDetail

/**
 * hasDiscount is true only when the DTO holds exactly true, so null and false both give false; for
 * example, a null originalPrice gives 0.0.
 */
fun MenuItemDetailDto.toDomainMenuItemDetail(): DomainMenuItemDetail {
    return DomainMenuItemDetail(
        menuItemId = menuItemId,
        orderLineItemId = orderLineItemId,
        orderLineItemMivId = orderLineItemMivId,
        choicesAr = choicesAr ?: "",
        choices = choices ?: "",
        menuOption = menuOption ?: "",
        menuOptionAr = menuOptionAr ?: "",
        packageName = packageName ?: "",
        sizeDesc = sizeDesc ?: "",
        menuItemName = menuItemName,
        image = image ?: "",
        quantity = quantity,
        amount = amount,
        originalPrice = originalPrice ?: 0.0,
        hasDiscount = hasDiscount == true,
        menuItemVariantTypeDesc = menuItemVariantTypeDesc ?: "",
        missingItemComment = missingItemComment ?: "",
        missingItemQuantity = missingItemQuantity
    )
}
