/*
 * Holds twenty string constants: nineteen numeric keys running from 1 to 19 with no gaps or
 * duplicates, and WALLET.
 */
package net.fendevik.core.cache.common

object NationalDayConstants {
    const val HOME = "1"
    const val MY_ACCOUNT = "2"
    const val WALLET_OTHERS_FILTER = "3"
    const val ABOUT_FENDEVIK = "4"
    const val ADD_CREDIT = "5"
    const val SEND_CREDIT = "6"
    const val CONTACTS = "7"
    const val SAVED_ADDRESSES = "8"
    const val SCHEDULE_DATES = "9"
    const val PAYMENTS_SHEET = "10"
    const val EXPLORE = "11"
    const val FAVORITES = "12"
    const val MY_ORDERS = "13"
    const val ORDER_DETAILS = "14"
    const val ATTRIBUTES_GROUP = "15"
    const val ITEM_DETAILS_SHEET = "16"
    const val PAYMENTS = "17"
    const val SAVE_LOCATION = "18"
    const val SEARCH = "19"

    /**
     * Unlike the other keys, this value is its own name rather than a number, so code reading
     * these keys cannot assume they parse as integers.
     */
    const val WALLET = "WALLET"
}
