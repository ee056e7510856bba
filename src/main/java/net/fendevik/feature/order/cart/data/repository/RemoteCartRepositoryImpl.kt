/*
 * Fetches a saved favourite order from the remote source and turns it into the cart catalog model
 * in two passes. First, the response becomes a DomainReorderFavCatalogOrderResponse: null fields
 * get defaults, and items with no id are dropped. Then each remaining item is reshaped into a cart
 * selection item, and its options are wrapped as modifiers. The restaurant on the result comes
 * from the caller's restaurantId string, not from the response.
 */
package net.fendevik.feature.order.cart.data.repository

import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSource
import net.fendevik.feature.order.cart.data.remote.source.RemoteFavouriteCartSourceImpl
import net.fendevik.feature.order.cart.domain.model.DomainCartMenuItemsCatalog
import net.fendevik.feature.order.cart.domain.model.DomainCartMenuSelectionItems
import net.fendevik.feature.order.cart.domain.model.DomainFavMenuItem
import net.fendevik.feature.order.cart.domain.model.DomainFavMenuItemOption
import net.fendevik.feature.order.cart.domain.model.DomainMenuItemModifier
import net.fendevik.feature.order.cart.domain.model.DomainMetadataHolder
import net.fendevik.feature.order.cart.domain.model.DomainModifierOption
import net.fendevik.feature.order.cart.domain.model.DomainReorderFavCatalogOrderResponse
import net.fendevik.feature.order.cart.domain.repository.RemoteCartRepository

/**
 * The source is called below through the RemoteFavouriteCartSourceImpl type, not through the
 * RemoteFavouriteCartSource interface.
 */
class RemoteCartRepositoryImpl(
    private val remoteFavouriteCartSource: RemoteFavouriteCartSource
) : RemoteCartRepository {

    /**
     * Only the favourite and catalog ids are sent to the source. restaurantId is read only when
     * building the result, through toIntOrNull: "42" gives 42 on the catalog and on each item,
     * while "abc" gives null on the catalog and 0 on each item.
     */
    suspend fun getNewFavouriteCatalogOrderDetails(
        favouriteId: String,
        catalogId: String,
        restaurantId: String,
    ): DomainCartMenuItemsCatalog {
        // The response fields read below may all be null, so every one is defaulted or filtered in
        // the next step.
        val dto = (remoteFavouriteCartSource as RemoteFavouriteCartSourceImpl)
            .getNewFavouriteCatalogOrderDetails(favouriteId, catalogId)

        // Null prices and times become zero, a null currency becomes "SAR", and a null item
        // quantity becomes 1. slashedPrice stays nullable. An item with a null itemId returns null
        // from the map and is removed by filterNotNull, so three items with one missing id give
        // two. A null item or option list becomes an empty list.
        val domain = DomainReorderFavCatalogOrderResponse(
            totalPrice = dto.totalPrice ?: 0.0,
            currency = dto.currency ?: "SAR",
            restaurantId = dto.restaurantId ?: 0,
            menuItems = dto.menuItems?.map { it ->
                DomainFavMenuItem(
                    itemId =  it.itemId ?: return@map null,
                    itemName = it.itemName ?: "",
                    variantId = it.variantId ?: "",
                    variantName = it.variantName ?: "",
                    options = it.options?.map { opt ->
                        DomainFavMenuItemOption(
                            id = opt.id ?: "",
                            name = opt.name ?: "",
                            price = opt.price ?: 0.0,
                            quantity = opt.quantity ?: 0,
                            modifierId = opt.modifierId ?: ""
                        )
                    } ?: emptyList(),
                    quantity = it.quantity ?: 1,
                    originalPrice = it.originalPrice ?: 0.0,
                    slashedPrice = it.slashedPrice,
                    hasDiscount = it.hasDiscount ?: false,
                    imageUrl = it.imageUrl ?: "",
                    status = it.status ?: "",
                    preparationTimeInMinutes = it.preparationTimeInMinutes ?: 0L
                )
            }?.filterNotNull() ?: emptyList()
        )

        // The catalog takes its total and currency from the normalised response, while each item's
        // currency is null. Each item also starts with an empty itemChoicesList and a blank
        // uniqueId. Each option's wrapper modifier takes its id from modifierId and has blank
        // strings, zero counts and false flags. Its single DomainModifierOption keeps the option's
        // id, name, price and quantity, with DomainMetadataHolder(0.0) and a blank last field.
        return DomainCartMenuItemsCatalog(
            totalPrice = domain.totalPrice,
            currency = domain.currency,
            restaurantId = restaurantId.toIntOrNull(),
            selectedCartMenuList = domain.menuItems.map { it ->
                DomainCartMenuSelectionItems(
                    itemId = it.itemId,
                    itemName = it.itemName,
                    image = it.imageUrl,
                    // itemPrice carries the favourite's original price, originalPrice its slashed price
                    originalPrice = it.slashedPrice,
                    itemPrice = it.originalPrice,
                    isHaveValidDiscount = it.hasDiscount,
                    itemChoicesList = mutableListOf(),
                    // each favourite option becomes its own modifier holding a single option
                    itemOptionsList = it.options.map { opt ->
                        DomainMenuItemModifier(
                            opt.modifierId,
                            "",
                            0,
                            0,
                            0,
                            false,
                            false,
                            arrayListOf(
                                DomainModifierOption(
                                    opt.id,
                                    opt.name,
                                    opt.price,
                                    DomainMetadataHolder(0.0),
                                    opt.quantity,
                                    ""
                                )
                            ),
                            "",
                            ""
                        )
                    }.toMutableList(),
                    variantId = it.variantId,
                    quantity = it.quantity,
                    restaurantId = restaurantId.toIntOrNull() ?: 0,
                    status = it.status,
                    preparationTimeInMinutes = it.preparationTimeInMinutes,
                    variantName = it.variantName,
                    currency = null,
                    uniqueId = ""
                )
            }.toMutableList()
        )
    }
}
