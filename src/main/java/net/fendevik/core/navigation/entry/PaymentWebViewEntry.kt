/*
 * Serializable destination for a payment web page: url is required, title defaults to null,
 * isAddingCard defaults to false.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class PaymentWebViewEntry(val title: String?=null,val url: String,val isAddingCard:Boolean=false) {
    companion object {
        const val WEB_TITLE_ARGUMENT_KEY = "title"
        const val WEB_URL_ARGUMENT_KEY = "url"
        /**
         * This value also equals its property name.
         */
        const val IS_ADDING_CARD="isAddingCard"
    }
}
