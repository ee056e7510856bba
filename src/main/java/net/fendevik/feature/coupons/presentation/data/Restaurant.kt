/*
 * Restaurant record with an Int id, a logo string, a country code, and nameAr, nameEn and
 * restaurantName.
 */
package net.fendevik.feature.coupons.presentation.data

data class Restaurant(
     val countryCode: String,
     val logo: String,
     val nameAr: String,
     val nameEn: String,
     val restaurantId: Int,
     val restaurantName: String
)
