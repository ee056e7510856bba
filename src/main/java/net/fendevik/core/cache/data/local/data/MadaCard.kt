/*
 * Describes one payment card as a kotlinx-serializable data class whose fields are all nullable,
 * so a partly filled record can still be built and encoded; title and iconId are the only
 * reassignable properties.
 */
package net.fendevik.core.cache.data.local.data

import kotlinx.serialization.Serializable

@Serializable
data class MadaCard(
    val cardHolderName: String?,
    val cardNumber: String?,
    val creationDate: Long?,
    val deleted: Boolean?,
    val expiryDate: String?,
    var title: String?,
    val id: Int?,
    var iconId: Int?,
    val paymentGateway: String?,
    val tokenName: String?,
    val brandName: String?,
    val expiryMonth: String?,
    val expiryYear: String?,
    val hyperPayRegistrationId: String?,
    val lastFourDigits: String?,
    val userName: String?
) {
    companion object
}
