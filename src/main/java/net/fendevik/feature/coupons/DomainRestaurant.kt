/*
 * Plain domain model of a restaurant with its ids, names and logo.
 */
package net.fendevik.feature.coupons

data class DomainRestaurant(
    val countryCode: String,
    val logo: String,
    val nameAr: String,
    val nameEn: String,
    val restaurantId: Int,
    val restaurantName: String,
)
