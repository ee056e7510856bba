package net.fendevik.core.ui.presentation.data

/** How an order reaches the customer. */
enum class OrderTypes { DeliverNow, Pickup }
