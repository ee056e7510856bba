/*
 * Shows a FendevikError in a bottom sheet and maps each error to an icon, a title and a message.
 * FendevikError sends UnAuthorized to its own sheet. That sheet gets a null dismiss request and
 * does not hide on state change. Every other error goes to a dismissible sheet that hides on state
 * change and shows the default content. The extension functions choose resources case by case and
 * fall back to generic ones.
 */
package net.fendevik.core.ui.sharedcomponent.errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.FendevikDefaultErrorContent
import net.fendevik.core.ui.FendevikUnAuthorizedErrorContent
import net.fendevik.core.ui.R
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun FendevikError(
    error: FendevikError,
    buttonText: String? = null,
    onDismiss: () -> Unit = ::emptyRetryAction,
    onButtonClick: () -> Unit = ::emptyConfirmAction,
    onUnAuthorizedClick: (() -> Unit)? = null
) {
   // This is an equality check, not an `is` check as in title() and icon().
   if (error == FendevikError.UnAuthorized)
       // If onUnAuthorizedClick is null, the button runs onDismiss instead. A caller that passes
       // only onDismiss therefore gets it called on the button tap.
       FendevikUnAuthorizedError(onUnAuthorizedClick ?: onDismiss)
    else
        FendevikDefaultError(
            error = error,
            buttonText = buttonText,
            onDismiss = onDismiss,
            onButtonClick = onButtonClick
        )
}

@Composable
private fun FendevikUnAuthorizedError(
    onButtonClick: () -> Unit,
) {
    FendevikBottomSheet(
        onDismissRequest = null,
        hideSheetOnStateChanged = false,
    ) {
        // The content call returns a function of the sheet's scope. It is invoked at once with
        // this.
        FendevikUnAuthorizedErrorContent(onButtonClick = onButtonClick)(this)
    }
}

/**
 * No-op callbacks, used only as parameter defaults.
 */
private fun emptyAction() {}

@Composable
private fun FendevikDefaultError(
    error: FendevikError,
    buttonText: String? = null,
    onDismiss: () -> Unit = ::emptyAction,
    onButtonClick: () -> Unit = ::emptyDismissAction,
) {
    // onDismiss goes to the sheet as its dismiss request. The button gets onButtonClick
    // separately.
    FendevikBottomSheet(
        onDismissRequest = onDismiss,
        hideSheetOnStateChanged = true,
    ) {
        FendevikDefaultErrorContent(
            error = error,
            buttonText = buttonText,
            onButtonClick = onButtonClick
        )(this)
    }
}

private fun emptyDismissAction() {}

private fun emptyRetryAction() {}

private fun emptyConfirmAction() {}

/**
 * Only InternetConnection and Network get their own icons. All other errors show the warning icon.
 */
@Composable
fun FendevikError.icon(): Painter = when (this) {
    is FendevikError.InternetConnection -> painterResource(R.drawable.ic_error_internet)
    is FendevikError.Network -> painterResource(R.drawable.ic_error_network)
    else -> painterResource(R.drawable.ic_error_warning)
}

/**
 * UnAuthorized and Timeout always use fixed strings. Other errors use their own message, or the
 * default string when it is null. For example, a Network error with a null message shows the
 * default text.
 */
@Composable
fun FendevikError.message(): String = when {
    this == FendevikError.UnAuthorized -> stringResource(R.string.network_error_message_authorization)
    this == FendevikError.Timeout -> stringResource(R.string.network_error_message_timeout)

    else -> message
        ?: stringResource(R.string.error_message_default)
}

/**
 * Four cases get their own titles, and any other error gets the default title.
 */
@Composable
fun FendevikError.title(): String = when (this) {
    is FendevikError.InternetConnection -> stringResource(R.string.network_error_internet_title)
    is FendevikError.Network -> stringResource(R.string.network_error_title)
    is FendevikError.UnAuthorized -> stringResource(R.string.network_error_title_authorization)
    is FendevikError.Timeout -> stringResource(R.string.network_error_title_timeout)
    else -> stringResource(R.string.error_title_default)
}
