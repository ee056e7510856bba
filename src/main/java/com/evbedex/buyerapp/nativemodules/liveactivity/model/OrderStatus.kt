/*
 * Names the four status values an order request can take.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

enum class OrderStatus {
    PENDING, IN_PROCESS, SUCCESS, FAILED
}
