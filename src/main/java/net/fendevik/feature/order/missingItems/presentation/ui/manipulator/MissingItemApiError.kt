/*
 * Names the two ways a missing-item report can fail: a network 400 means already reported, and any
 * other error means the report failed.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.manipulator

sealed class MissingItemApiError {
    object HasBeenReported : MissingItemApiError()
    object FailedToReportItems : MissingItemApiError()
}
