/*
 * Shared keys for deep links: the query parameter naming the link type, the case-sensitive type
 * values the parsers compare against (several contain spaces), and the query parameters that carry
 * identifiers.
 */
package net.fendevik.core.navigation.extensions.deepLink

const val DEEP_LINK_TYPE = "type"
const val DEEP_LINK_HOME_TYPE_KEY = "Home"
const val DEEP_LINK_RESTAURANT_TYPE_KEY = "Share Restaurant"
const val DEEP_LINK_MENU_ITEM_TYPE_KEY = "Share Menu Item"
const val DEEP_LINK_MY_ORDERS_TYPE_KEY = "My Orders"
const val DEEP_LINK_MY_COUPONS_TYPE_KEY = "My Coupons"
const val DEEP_LINK_ORDER_DETAILS_TYPE_KEY = "Order Details"
const val DEEP_LINK_PIK_TYPE_KEY = "pik"
const val DEEP_LINK_NOON_MINUTES_TYPE_KEY = "noon-minutes"

const val DEEP_LINK_RESTAURANT_ID = "restaurant_id"
const val DEEP_LINK_MENU_ITEM_ID = "item_id"
const val DEEP_LINK_ORDER_ID = "order_id"
/**
 * Both path keys are the name "path"; handleDeepLink finds the path by splitting on the literal
 * text "path=" instead of reading either key.
 */
const val DEEP_LINK_PIK__PATH = "path"
const val DEEP_LINK_NOON_MINUTES_PATH = "path"
