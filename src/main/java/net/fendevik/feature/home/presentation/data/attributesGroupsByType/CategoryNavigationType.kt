/*
 * Category navigation targets, marked @Serializable on both levels so kotlinx.serialization can
 * encode every variant.
 */
package net.fendevik.feature.home.presentation.data.attributesGroupsByType

import kotlinx.serialization.Serializable

@Serializable
sealed class CategoryNavigationType {

    @Serializable
    data class RegularCategoryNavigationAction(
        val categoryId: Int,
    ): CategoryNavigationType()
}
