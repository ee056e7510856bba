/*
 * Holds one external store in search results: branch and store ids, distance, links, logo,
 * categories, open status and nullable product entries.
 */
package net.fendevik.feature.search

import net.fendevik.core.ui.domain.model.restaurant.BranchStatus

internal data class DomainExternalItem(
    val branchId: Int,
    val distance: Double,
    val products: List<DomainExternalProduct?>,
    val storeDeepLink: String,
    val storeId: Int,
    val storeLogoUrl: String,
    val storeName: String,
    val isPrime: Boolean,
    val categories: List<String?>,
    val branchStatus: BranchStatus,
)
