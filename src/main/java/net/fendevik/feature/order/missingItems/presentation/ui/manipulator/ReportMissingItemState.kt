/*
 * Holds one phase of a missing-item report (error, loading or success), with all three off by
 * default.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.manipulator

data class ReportMissingItemState(
    var error: MissingItemApiError? = null,
    val isLoading: Boolean = false,
    var isSuccess: Boolean = false,
)
