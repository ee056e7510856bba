/*
 * Turns a grocery item DTO with nullable fields into the domain item, giving each missing field a
 * fixed fallback.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GroceryItemDto

/**
 * Strings fall back to empty, numbers to zero and flags to false. Null tag entries are dropped, so
 * tags [null, t] give one tag.
 */
fun GroceryItemDto.toGroceryItem(): DomainGroceryItem =
    DomainGroceryItem(
        description = description ?: "",
        image = image ?: "",
        index = index ?: 0,
        itemId = itemId ?: "",
        itemName = itemName ?: "",
        originalPrice = originalPrice ?: 0.0,
        price = price ?: 0.0,
        isHaveValidDiscount = isHaveValidDiscount ?: false,
        quickAdd = quickAdd ?: false,
        tags = tags?.mapNotNull { it?.toMenuItemTag() } ?: emptyList(),
        isAbove18 = isAbove18 ?: false,
        preparationTimeInMinutes = preparationTimeInMinutes ?: 0L,
    )
