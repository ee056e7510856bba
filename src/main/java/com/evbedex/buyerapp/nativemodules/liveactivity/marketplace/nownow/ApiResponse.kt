package com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.nownow

// Data classes for API response structure
data class ApiResponse(
    val data: ResponseData?
)
