/*
 * Holds one phone number row with its id and default flag.
 */
package net.fendevik.feature.coupons.presentation.data.provider

data class UiProviderNumber(
    val id: Int,
    val phoneNumber: String,
    val isDefault: Boolean
)
