/*
 * Holds one flat, immutable record of text, integer and boolean fields as a Kotlin data class,
 * with no behaviour beyond the generated equals, hashCode, toString, copy and component functions.
 */
package net.fendevik.core.location.domain.model.spl

/**
 * Every parameter has a default, so an instance can be built with no arguments: text fields start
 * empty, id and userId start at 0, and success starts false. Only message, latitude and longitude
 * accept null; message defaults to an empty string, while latitude and longitude default to null,
 * so readers must handle both cases.
 */
data class DomainSplData(
    val additionalNumber: String = "",
    val address1: String = "",
    val address2: String = "",
    val buildingNumber: String = "",
    val city: String = "",
    val cityId: String = "",
    val cityL2: String = "",
    val createdAt: String = "",
    val district: String = "",
    val districtID: String = "",
    val districtL2: String = "",
    val id: Int = 0,
    val language: String = "",
    val message: String? = "",
    val pKAddressID: String = "",
    val postCode: String = "",
    val regionId: String = "",
    val regionName: String = "",
    val regionNameL2: String = "",
    val restriction: String = "",
    val shortAddress: String = "",
    val street: String = "",
    val streetL2: String = "",
    val success:Boolean=false,
    val suppliedLat: String = "",
    val suppliedLong: String = "",
    val updatedAt: String = "",
    val userId: Int = 0,
    val userMobileNumber: String = "",
    val latitude: String? = null,
    val longitude: String? = null,
    val statusDescription: String = ""
)
