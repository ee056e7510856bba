/*
 * Holds one shared handler instance per marketplace key, created when the object is first used.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.core

import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.food.FoodMarketPlaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.nownow.NowNowMarketPlaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.superMall.SuperMallMarketPlaceHandler

object MarketplaceRegistry {
    private val handlers: Map<String, MarketplaceHandler> = mapOf(
        "rocket" to SuperMallMarketPlaceHandler(),
        "food" to FoodMarketPlaceHandler(),
        "noonnownow" to NowNowMarketPlaceHandler()
    )

    /**
     * Lookup is an exact, case-sensitive key match, and any unknown key yields null.
     */
    fun getHandler(marketplace: String): MarketplaceHandler? {
        return handlers[marketplace]
    }
}
