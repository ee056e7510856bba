package net.fendevik.feature.order.coutdown.presentation.ui.manipulator

// The stored cart states the count-down screen moves through (LocalCartSource.setCartState).
const val STATE_NEW_CART = "STATE_NEW_CART"
const val STATE_ACCEPTED = "STATE_ACCEPTED"
const val STATE_IN_WAY = "STATE_IN_WAY"
const val STATE_TIME_OUT = "STATE_TIME_OUT"
const val STATE_DECLINED = "STATE_DECLINED"
const val STATE_DELIVERED = "STATE_DELIVERED"
