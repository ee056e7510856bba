/*
 * Holds one address as nullable, mutable strings, with latitude and longitude kept as text rather
 * than numbers. Every field defaults to null, so a partly filled address is valid. A builder
 * method makes a copy carrying only coordinates and phone, and toString gives a labelled one-line
 * dump.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

data class UiAddress (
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
){
    /**
     * Called on an existing instance but ignores its fields, returning a new UiAddress whose other
     * nine fields stay null.
     */
    fun fromLatLongMobile(latitude: String, longitude: String, phone: String): UiAddress {
        return UiAddress(latitude = latitude, longitude = longitude, phone = phone)
    }

    /**
     * Replaces the data-class toString; null fields print as null, and coordinates appear as lat
     * and lon.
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
