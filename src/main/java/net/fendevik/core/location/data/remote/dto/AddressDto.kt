/*
 * Holds an address as a kotlinx-serializable data class whose fields are all nullable and default
 * to null, so JSON that omits a key decodes with that field null; latitude and longitude travel
 * under the keys "lat" and "lon".
 */
package net.fendevik.core.location.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    var addressId: String? = null,
    var name: String? = null,
    var address: String? = null,
    var address2: String? = null,
    var landMark: String? = null,
    var city: String? = null,
    var pin: String? = null,
    @SerialName("lat")
    var latitude: String? = null,
    @SerialName("lon")
    var longitude: String? = null,
    var userId: String? = null,
    var phone: String? = null,
    var email: String? = null,
) {

    /**
     * Reads none of the receiver's fields; returns a new instance with only latitude, longitude
     * and phone set and all other fields null, so a caller needs some instance, e.g. AddressDto(),
     * to call it.
     */
    fun fromLatLongMobile(
        latitude: String,
        longitude: String,
        phone: String,
    ): AddressDto = AddressDto(latitude = latitude, longitude = longitude, phone = phone)

    /**
     * Replaces the generated data-class text; string concatenation prints a null field as the
     * literal null, e.g. name='null'.
     */
    override fun toString() =
        "Address{" +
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
