/*
 * Carries one store branch entry of an external search section, decoded by kotlinx.serialization.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so absent keys decode as null; list elements may also be null.
 */
@Serializable
data class ExternalSectionItemDataDto(
    val branchId: Int? = null,
    val distance: Double? = null,
    val products: List<ExternalSectionProductDto?>? = null,
    val storeDeepLink: String? = null,
    val storeId: Int? = null,
    val storeLogoUrl: String? = null,
    val storeName: String? = null,
    val categories: List<String?>? = null,
    val isPrime: Boolean? = null,
    val branchStatus: Int? = null
)
