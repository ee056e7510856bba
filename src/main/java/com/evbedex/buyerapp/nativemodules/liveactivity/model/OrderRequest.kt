/*
 * Identifies one order by marketplace and id, with a mutable status and an optional handler.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

import com.evbedex.buyerapp.nativemodules.liveactivity.core.MarketplaceHandler

data class OrderRequest(val orderId: String?, val marketPlace: String, var status: OrderStatus, val marketplaceHandler: MarketplaceHandler?) {
    override fun toString(): String {
        // A null orderId prints as "null", giving "marketplace-null".
        return "$marketPlace-$orderId"
    }
}
