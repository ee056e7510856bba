/*
 * Holds one address result for the map screen as an immutable value; every field has a default, so
 * UiSplData() builds an empty record and copy() changes single fields.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

/**
 * Text fields default to an empty string and the two Int ids to 0, but latitude and longitude
 * default to null, so callers must handle null there.
 */
data class UiSplData(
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
    val success: Boolean = false,
    val suppliedLat: String = "",
    val suppliedLong: String = "",
    val updatedAt: String = "",
    val userId: Int = 0,
    val userMobileNumber: String = "",
    val latitude: String? = null,
    val longitude: String? = null,
    val statusDescription: String = ""
)
