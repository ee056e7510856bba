/*
 * Marker type with no members for marketplace-specific order tracking data.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

interface OrderTrackingInfo
