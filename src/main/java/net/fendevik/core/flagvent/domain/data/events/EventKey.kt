/*
 * Enumerates analytics event names. Each constant pairs with the exact string it is logged under,
 * and a few also carry a string resource id; Event carries one of these as its name. Key strings
 * are free-form and mix title case, sentence case, snake_case and hyphenated forms, so a key has
 * to be copied character for character wherever it is matched.
 */
package net.fendevik.core.flagvent.domain.data.events

import androidx.annotation.StringRes
import net.fendevik.core.flagvent.R

/**
 * key is the outgoing event name and need not match the constant name. adjustTokenId defaults to
 * null and is set only on ORDER_SENT and USER_REGISTRATION_COMPLETED.
 */
enum class EventKey(
    val key: String,
    @StringRes val adjustTokenId: Int? = null,
) {
    HOME_TAB_CLICKED("Home Tab Clicked"),
    HOME_SEARCH_CLEARED("Home Search Cleared"),
    HOME_SEARCH_PERFORMED("Home Search Performed"),

    SEARCH_ITEM_CLICKED("Search Item Clicked"),
    SEARCH_RESTAURANT_CLICKED("Search Restaurant Clicked"),

    MENU_ITEM_ADDED("Menu Item Added"),
    MENU_ITEM_REMOVED("Menu Item Removed"),
    MENU_CATEGORY_SELECTED("Menu Category Selected"),
    MENU_ITEM_CLICKED("Menu Item Clicked"),
    MENU_SEARCH_PERFORMED("Menu Search Performed"),
    MENU_ITEM_QUANTITY_DECREASED("Menu Item Quantity Decreased"),
    MENU_ITEM_QUANTITY_INCREASED("Menu Item Quantity Increased"),
    MENU_VIEW_TOGGLE_CLICKED("Menu View Toggle Clicked"),

    ORDER_TAB_CLICKED("Order Tab Clicked"),
    ORDER_ADDED_TO_FAVOURITE("Order added to favourite"),
    ORDER_REMOVED_FROM_FAVOURITE("Order removed from favourite"),
    /**
     * One of two constants with a string resource id, so R.string.order_completed must exist in
     * this module's resources or the build fails.
     */
    ORDER_SENT("Order Sent", R.string.order_completed),
    /**
     * The logged name is "Re-order", which is not derived from the constant name, so renaming the
     * constant leaves the sent event unchanged.
     */
    RE_ORDER_SELECTED("Re-order"),
    ORDER_DETAILS_PAYMENT_METHODS_PRESSED("Order Details Payment Methods Pressed"),
    ORDER_ACCEPTED("Order Accepted"),
    ORDER_DELIVERED("Order Delivered"),

    COUPON_APPLIED("Coupon applied"),
    COUPON_REMOVED("Coupon removed"),
    COUPON_BEGIN_CHECKOUT("Coupon begin_checkout"),
    COUPON_APPLIED_AND_PLACE_ORDER("Coupon applied and place order"),

    PRIME_SUBSCRIBED_FROM_CHECKOUT_PAGE("Prime Subscribed from checkout page"),
    PRIME_SUBSCRIBED_FROM_PRIME_PAGE("Prime Subscribed from prime page"),
    PRIME_VISITED("Prime Visited"),
    PRIME_BANNER_VISITED("Prime banner visited"),
    PRIME_RENEW("Prime renew"),
    GIFT_A_PRIME("Gift a Prime"),

    COMMENT_ADDED("Comment Added"),
    COMMENT_REMOVED("Comment Removed"),

    EXPLORE_OPENED("Explore Opened"),
    EXPLORE_SECTION_CLICKED("Explore section is clicked"),

    RESTAURANT_CLICKED("Restaurant Clicked"),

    RESTAURANT_FILTERS_CLEARED("Restaurant Filters Cleared"),
    RESTAURANT_TAB_CLICKED("Restaurant Tab Clicked"),

    TIP_PAID("Tip paid"),
    TIP_OPTION_SELECTED("Tip options selected"),
    TIP_OPTION_UNSELECTED("Tip options unselected"),

    SHAKE_THE_PHONE("Shake the Phone"),
    /**
     * The key ends with a space, and that space is part of the string sent as the event name.
     */
    SHAKE_AND_WIN_GAME_ABANDONMENT("Shake and Win game Abandonment "),
    SHAKE_AND_WIN_FREE_TRIAL("Shake and Win Free Trial"),
    SHAKE_AND_WIN_INSTRUCTION("Shake and Win Instruction"),

    USER_LOGGED_IN("User Logged In"),
    USER_SIGNED_UP("User Signed Up"),
    /**
     * The second constant with a string resource id; R.string.registration_complete must exist in
     * this module's resources.
     */
    USER_REGISTRATION_COMPLETED("User Registration Completed", R.string.registration_complete),

    OFFER_SELECTED("Offer Selected"),
    OFFER_UNSELECTED("Offer Unselected"),

    MORE_OFFER_CLICKED("Fendevik More Offer Clicked"),

    DELIVER_LATER_SELECTED("Deliver Later Selected"),
    DELIVER_NOW_SELECTED("Deliver Now Selected"),
    DELIVERY_LOCATION_SELECTED("Delivery Location Selected"),
    /**
     * Same key as DELIVER_NOW_SELECTED above, so both constants log an identical event name and
     * cannot be told apart by key.
     */
    DELIVERY_NOW_SELECTED("Deliver Now Selected"),
    /**
     * Same key as DELIVER_LATER_SELECTED, which gives the same shared-name situation as the line
     * above.
     */
    DELIVERY_LATER_SELECTED("Deliver Later Selected"),
    CHECKOUT_BEGAN("Checkout Began"),
    CART_OPENED("Cart Opened"),
    RESTAURANT_SHARED("Restaurant Shared"),
    FAVORITE_OPENED("Favorite Opened"),
    SEND_GIFT("Send Gift"),

    EOY_OPENED("EoY Opened"),
    BANNER_CLICKED("Banner Clicked"),
    VERTICAL_CLICKED("Vertical clicked"),
    ATTRIBUTE_FILTER_CLICKED("Attribute Filter Clicked"),

    PICKUP_SELECTED("Pickup Selected"),
    TABLE_RESERVATION_SELECTED("Table Reservation Selected"),

    ITEM_TAB_CLICKED("Items Tab Clicked"),

    MORE_OPTION_CLICKED("Fendevik More Option Clicked"),

    WALLET_OPTION_CLICKED("Wallet Option Clicked"),
    ADD_CREDIT_OPTION_CLICKED("Add Credit Option Clicked"),
    SEND_CREDIT_OPTION_CLICKED("Send Credit Option Clicked"),

    SYNC("sync"),

    REPORT_MISSING_ITEMS_PRESSED("Report Missing Items Pressed"),
    TRACK_DRIVER_PRESSED("Track Driver Pressed"),
    HOME_LOCATION_PRESSED("Home Location Pressed"),
    ORDER_PAY_WITH_CARD_PRESSED("Order pay with card pressed"),
    ORDER_PAY_WITH_WEB_PRESSED("Order pay with web pressed"),
    ZIBDA("Zibda"),
    BITES_PRESSED("Bites Pressed"),
    SHARE_BITE_PRESSED("share short-video pressed"),
    BITE_ACTION_BUTTON_PRESSED("short-video action-button pressed"),
    MY_COUPONS_CLICKED("My Coupons Clicked"),

    /**
     * The only key written wholly in snake_case, so its form differs from the space-separated
     * names around it.
     */
    SAMSUNG_PAY_AVAILABILITY("samsung_pay_availability"),

    EXTERNAL_LINK_OPENED("External Link Opened"),
    PD_CUSTOMER_DELIVERY_CONFIRMATION("PD Customer Delivery Confirmation"),
    RESTAURANT_LIST_FILTER_CHANGED("Restaurant List Filter Changed"),
    ITEM_DISCOUNT("Item Discount"),
    PROMOTED_ITEM_CLICKED("Promoted item clicked"),
    PROMOTED_RESTAURANT_CLICKED("Promoted restaurant clicked"),
    /**
     * The noon-prefixed keys are lowercase and separated by hyphens rather than spaces.
     */
    NOON_LOGIN_PERFORMED("noon-login-performed"),
    NOON_MINUTES_EVENT("noon-minutes-event"),
    NOON_MINUTES_ORDER_SUCCESS("noon-minutes-order-success"),


    /**
     * The key is "noon-servicable-area", without the "minutes" segment that the constant name has.
     */
    NOON_MINUTES_SERVICABLE_AREA("noon-servicable-area"),

    LOYALTY_EARN_VIEWED("Loyalty Earn Viewed"),
    LOYALTY_EARN_PROGRAM_SELECTED("Loyalty Earn Program Selected"),
    LOYALTY_EARN_ID_ADDED("Loyalty Earn Id Added"),
    LOYALTY_BURN_ENTRY_CLICKED("Loyalty Burn Entry Clicked"),
    LOYALTY_BURN_PROGRAM_SELECTED("Loyalty Burn Program Selected"),
    LOYALTY_BURN_OTP_REQUESTED("Loyalty Burn OTP Requested"),
    LOYALTY_BURN_SUCCESS("Loyalty Burn Success"),
    /**
     * Last entry; no semicolon is needed after it because the enum declares no members after its
     * entries.
     */
    LOYALTY_BURN_FLOW_FAILED("Loyalty Burn Flow Failed")
}
