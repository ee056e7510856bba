/*
 * Holds item collection details together with the request outcome: success flag, message, status
 * code and errors.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError

data class UiItemCollection(
    val itemCollectionDetails: UiItemCollectionDetails,
    val errors: List<FendevikError>,
    val isSuccess: Boolean,
    val message: String,
    val statusCode: Int,
)
