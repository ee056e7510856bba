/*
 * Defines the serializable shape of a saved card record, with user details nested as a UserDto,
 * for kotlinx.serialization to read from and write to JSON.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the payload decodes to
 * null instead of failing. Each SerialName repeats its property name, which keeps the JSON keys
 * fixed if a property is renamed. Only title and iconId are var and can be reassigned after
 * decoding. Expiry appears both as expiryDate and as separate expiryMonth and expiryYear strings,
 * and the timestamps are Long values.
 */
@Serializable
data class MadaCardDto(
    @SerialName("cardHolderName")
    val cardHolderName: String? = null,
    @SerialName("cardNumber")
    val cardNumber: String? = null,
    @SerialName("checkoutLanguage")
    val checkoutLanguage: String? = null,
    @SerialName("createdBy")
    val createdBy: String? = null,
    @SerialName("creationDate")
    val creationDate: Long? = null,
    @SerialName("deleted")
    val deleted: Boolean? = null,
    @SerialName("expiryDate")
    val expiryDate: String? = null,
    @SerialName("title")
    var title: String? = null,
    @SerialName("id")
    val id: Int? = null,
    @SerialName("iconId")
    var iconId: Int? = null,
    @SerialName("lastModifiedBy")
    val lastModifiedBy: String? = null,
    @SerialName("lastModifiedDate")
    val lastModifiedDate: Long? = null,
    @SerialName("paymentGateway")
    val paymentGateway: String? = null,
    @SerialName("tokenName")
    val tokenName: String? = null,
    @SerialName("user")
    val user: UserDto? = null,

    @SerialName("brandName")
    val brandName: String? = null,
    @SerialName("createdDate")
    val createdDate: Long? = null,
    @SerialName("deletedDate")
    val deletedDate: Long? = null,
    @SerialName("expiryMonth")
    val expiryMonth: String? = null,
    @SerialName("expiryYear")
    val expiryYear: String? = null,
    @SerialName("hyperpayRegistrationId")
    val hyperpayRegistrationId: String? = null,
    @SerialName("isDefault")
    val isDefault: Boolean? = null,
    @SerialName("lastFourDigits")
    val lastFourDigits: String? = null,
    @SerialName("userName")
    val userName: String? = null
)
