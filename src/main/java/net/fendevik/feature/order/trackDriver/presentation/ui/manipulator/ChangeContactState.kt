/*
 * Holds the change-contact screen state: the loaded contact if any, an error message, and a
 * loading flag.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import net.fendevik.feature.order.trackDriver.presentation.model.UiChangeContact

data class ChangeContactState(
    val changeContact: UiChangeContact? = null,
    var error: String? = null,
    val isLoading: Boolean = false
)
