/*
 * Holds the order-contact state, which starts with no contact, no error and loading switched off.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.manipulator

import net.fendevik.feature.order.trackDriver.presentation.model.UiOrderContact

data class OrderContactState(
    val orderContact: UiOrderContact? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)
