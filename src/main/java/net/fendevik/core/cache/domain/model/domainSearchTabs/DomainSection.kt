/*
 * Serializable value pairing an Int id with two name strings, nameAr and nameEn.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

import kotlinx.serialization.Serializable

@Serializable
data class DomainSection(
    val id: Int,
    val nameAr: String,
    val nameEn: String
)
