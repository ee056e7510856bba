/*
 * Maps one JSON address record onto Kotlin properties through kotlinx.serialization, with each
 * SerialName holding the exact wire key, because the keys mix PascalCase, snake_case and suffixes
 * such as _L2 that the Kotlin property names do not copy.
 */
package net.fendevik.core.location.data.remote.dto.spl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the JSON decodes to an empty string, 0,
 * false or null instead of failing. Under default Json settings, a key sent as JSON null still
 * needs a nullable type, and only message, latitude and longitude have one. Message defaults to an
 * empty string, while latitude and longitude default to null, so an absent value must be checked
 * differently for each.
 */
@Serializable
data class SplDataDto(
    @SerialName("AdditionalNumber")
    val additionalNumber: String = "",
    @SerialName("Address1")
    val address1: String = "",
    @SerialName("Address2")
    val address2: String = "",
    @SerialName("BuildingNumber")
    val buildingNumber: String = "",
    @SerialName("City")
    val city: String = "",
    @SerialName("CityId")
    val cityId: String = "",
    @SerialName("City_L2")
    val cityL2: String = "",
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("District")
    val district: String = "",
    @SerialName("DistrictID")
    val districtID: String = "",
    @SerialName("District_L2")
    val districtL2: String = "",
    @SerialName("id")
    val id: Int = 0,
    @SerialName("language")
    val language: String = "",
    @SerialName("Message")
    val message: String? = "",
    @SerialName("PKAddressID")
    val pKAddressID: String = "",
    @SerialName("PostCode")
    val postCode: String = "",
    @SerialName("RegionId")
    val regionId: String = "",
    @SerialName("RegionName")
    val regionName: String = "",
    @SerialName("RegionName_L2")
    val regionNameL2: String = "",
    @SerialName("Restriction")
    val restriction: String = "",
    @SerialName("ShortAddress")
    val shortAddress: String = "",
    @SerialName("Street")
    val street: String = "",
    @SerialName("Street_L2")
    val streetL2: String = "",
    @SerialName("success")
    val success: Boolean = false,
    @SerialName("supplied_lat")
    val suppliedLat: String = "",
    @SerialName("supplied_long")
    val suppliedLong: String = "",
    @SerialName("updated_at")
    val updatedAt: String = "",
    @SerialName("user_id")
    val userId: Int = 0,
    @SerialName("user_mobile_number")
    val userMobileNumber: String = "",
    @SerialName("Latitude")
    val latitude: String? = null,
    @SerialName("Longitude")
    val longitude: String? = null,
    @SerialName("statusdescription")
    val statusDescription: String = ""
)
