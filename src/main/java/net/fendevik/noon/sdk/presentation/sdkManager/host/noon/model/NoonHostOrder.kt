package net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model

/**
 * Model representing information about an order placed within the Noon SDK.
 * This typically includes details of the order and its unique identifier.
 */
class NoonHostOrder(val id: String, val details: String)
