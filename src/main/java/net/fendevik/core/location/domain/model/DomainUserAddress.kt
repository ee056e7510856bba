/*
 * Holds a user address whose fields are all optional and mutable, with a helper that builds a new
 * address from coordinates and a phone number, and a custom text form listing every field.
 */
package net.fendevik.core.location.domain.model

/**
 * Domain model for user address
 */
data class DomainUserAddress(
    var addressId: String? = null,
    var name: String? = null,
    var address: String? = null,
    var address2: String? = null,
    var landMark: String? = null,
    var city: String? = null,
    var pin: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var userId: String? = null,
    var phone: String? = null,
    var email: String? = null
) {

    /**
     * Reads none of the receiver's fields: it returns a fresh instance where only latitude,
     * longitude and phone are set and the rest stay null.
     */
    fun fromLatLongMobile(latitude: String, longitude: String, phone: String): DomainUserAddress {
        return DomainUserAddress(
            latitude = latitude,
            longitude = longitude,
            phone = phone
        )
    }

    /**
     * Replaces the data class's generated text form; a null field prints in quotes as the word
     * null, for example name='null'.
     */
    override fun toString(): String {
        return "Address{" +
                "addressId='" + addressId + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", address2='" + address2 + '\'' +
                ", landMark='" + landMark + '\'' +
                ", city='" + city + '\'' +
                ", pin='" + pin + '\'' +
                ", lat='" + latitude + '\'' +
                ", lon='" + longitude + '\'' +
                ", userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                '}'
    }
}
