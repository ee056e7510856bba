package com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.nownow

/**
 * The handler reads only the "content-state" entry here, and requires it to be a map.
 */
data class ResponseData(
    val aps: Map<String, Any?>?  // Raw aps payload; fields are read by key
)
