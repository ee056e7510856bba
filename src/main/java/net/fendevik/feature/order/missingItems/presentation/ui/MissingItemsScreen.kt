/*
 * Shows an order's items so the user can report which ones are missing, then confirms and submits
 * that report. MissingItemsScreen hands off to MissingItemsScreenContent, which gets its view
 * model from Koin, collects the order detail and decides whether the order is already reported.
 * The Report button runs validateMissingItems, which either shows an error toast or opens a
 * confirm dialog. Confirming calls submitMissingItems, which builds a request from the view
 * model's three item lists and submits it. The view model's reportState then drives a loading
 * overlay, a success dialog and an error toast, and the screen clears the isSuccess and error
 * flags on that state after acting on them.
 */
package net.fendevik.feature.order.missingItems.presentation.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomAlertDialog
import net.fendevik.core.ui.appbar.FendevikNavigationAppBar
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.core.ui.loading.Loading
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getBlue
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemApiError
import net.fendevik.feature.order.missingItems.domain.useCase.MappingMissingItemRequestUseCase
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemViewModel
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.MissingItemsNavigationHandler
import net.fendevik.feature.order.missingItems.presentation.ui.manipulator.ReportMissingItemState
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails
import org.koin.androidx.compose.koinViewModel

/**
 * Public entry point that forwards the navigation callback, leaving the view model to the
 * content's Koin default.
 */
@Composable
fun MissingItemsScreen(
    navigationHandler: (MissingItemsNavigationHandler) -> Unit
) {
    MissingItemsScreenContent(
        navigationHandler = navigationHandler
    )
}

/**
 * The model parameter defaults to koinViewModel(), so callers only pass the navigation callback.
 */
@Composable
private fun MissingItemsScreenContent(
    model: MissingItemViewModel = koinViewModel(),
    navigationHandler: (MissingItemsNavigationHandler) -> Unit
) {
    // Collection stops while the lifecycle is below STARTED; until detail arrives the value is
    // null, which counts as not reported and gives empty lists below.
    val orderDetail = model.orderDetail.collectAsStateWithLifecycle()
    // Holds the view model's own report state holder; later steps write isSuccess and error on its
    // current value directly instead of going through the view model.
    val reportMissingItemState = remember { model.reportState }
    // Visibility of the confirm dialog: validation sets it, and both confirm and dismiss clear it.
    val showDialog = remember { mutableStateOf(false) }
    // The order counts as reported once any missing item already carries a name
    val isReported = orderDetail.value
        ?.missingItemDetail
        ?.missingItemListResponse
        ?.any { orderResp ->
            orderResp.missingItemName.isNotEmpty()
        } ?: false

    val focusManager = LocalFocusManager.current
    val context = LocalContext.current

    // A tap on any empty part of the column clears focus from whichever field holds it, and
    // imePadding keeps the content above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(getBlue())
            .pointerInput(Unit) {
                detectTapGestures(onTap = { focusManager.clearFocus() })
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Back navigation always goes through the handler with NavigateBack, reported or not.
        FendevikNavigationAppBar(
            title =
                if (isReported.not()) stringResource(R.string.report_missing_item)
                else stringResource(R.string.missing_items_reported),
            onNavigationClick = {
                navigateBack(
                    navigationHandler = navigationHandler
                )
            }
        )
        // In a Column, weighted children share the space left after unweighted ones are measured,
        // so the list fills whatever the app bar and button leave.
        LazyColumn(
            contentPadding = PaddingValues(horizontal = 20.dp),
            modifier = Modifier
                .weight(11f)
                .padding(top = 10.dp),
        ) {
            populateMissingItemsList(
                model = model,
                orderDetail = orderDetail,
                isReported = isReported,
            )
        }
        // Once reported, the button is not drawn, so no second report can start from this screen.
        if (isReported.not()) {
            BasePrimaryButton(
                label = stringResource(R.string.lbl_report)
            ) {
                validateMissingItems(
                    model = model,
                    context = context,
                    showDialog = showDialog
                )
            }
        }
    }

    // Confirm hands off to submitMissingItems, and dismiss only hides the dialog, keeping the
    // user's selections.
    if (showDialog.value) {
        CustomAlertDialog(
            onConfirm = {
                submitMissingItems(
                    showDialog = showDialog,
                    orderDetail = orderDetail,
                    model = model
                )
            },
            onDismiss = {
                dismissDialog(showDialog = showDialog)
            },
            title = stringResource(R.string.report_missing_item),
            text = stringResource(R.string.report_missing_item_confirmation),
            confirmButtonText = stringResource(R.string.yes),
            dismissButtonText = stringResource(R.string.cancel),
        )
    }

    // Drawn after the column, so the loading indicator sits on top of the list.
    if (reportMissingItemState.value.isLoading) {
        Loading()
    }
    // The dismiss action is a no-op, so the dialog stays until OK is pressed; OK resets isSuccess
    // and leaves the screen.
    if (reportMissingItemState.value.isSuccess) {
        CustomAlertDialog(
            onConfirm = {
                onSuccessDialogDismiss(
                    navigationHandler = navigationHandler,
                    reportUiState = reportMissingItemState
                )
            },
            onDismiss = { doNothing() },
            title = stringResource(id = R.string.report_missing_item),
            text = stringResource(id = R.string.submit_missing_item_succes),
            confirmButtonText = stringResource(id = R.string.ok),
            dismissButtonText = ""
        )
    }
    // Runs during composition; the error is set to null at the end so the toast does not repeat on
    // the next recomposition.
    reportMissingItemState.value.error?.let {
        val errorMessage =
            when (it) {
                MissingItemApiError.FailedToReportItems ->
                    context.getString(R.string.submit_missing_item_failed)

                MissingItemApiError.HasBeenReported ->
                    context.getString(R.string.submit_missing_item_succes)
            }
        // HasBeenReported is treated as an outcome to confirm: the success text is shown as a
        // normal toast and the screen closes, while FailedToReportItems keeps the user here with
        // an error toast.
        if (it is MissingItemApiError.HasBeenReported) {
            context.toast(errorMessage)
            navigationHandler(MissingItemsNavigationHandler.NavigateBack)
        } else {
            context.toastError(errorMessage)
        }
        reportMissingItemState.value.error = null
    }
}

/**
 * Passed as the success dialog's dismiss action so outside taps and back presses do not close it.
 */
private fun doNothing() {}

private fun navigateBack(navigationHandler: (MissingItemsNavigationHandler) -> Unit) {
    navigationHandler.invoke(MissingItemsNavigationHandler.NavigateBack)
}

/**
 * isSuccess is cleared before navigating so the success dialog is not drawn again if the screen
 * recomposes first.
 */
private fun onSuccessDialogDismiss(
    navigationHandler: (MissingItemsNavigationHandler) -> Unit,
    reportUiState: State<ReportMissingItemState>,
) {
    reportUiState.value.isSuccess = false
    navigateBack(navigationHandler = navigationHandler)
}

private fun dismissDialog(showDialog: MutableState<Boolean>) {
    showDialog.value = false
}

/**
 * The dialog is closed before submitting; if order detail is still null, nothing is sent.
 */
private fun submitMissingItems(
    showDialog: MutableState<Boolean>,
    orderDetail: State<UiMissingItemsOrderDetail?>,
    model: MissingItemViewModel
) {
    showDialog.value = false
    // The use case combines the order detail with the missing, selected and pending lists as they
    // stand at confirm time.
    orderDetail.value?.let { orderDetails ->
        val request = MappingMissingItemRequestUseCase.createRequest(
            orderDetails,
            model.missingItems.value,
            model.selectedMissingItems.value,
            model.pendingItems.value
        )
        model.submitMissingItem(request)
    }
}

/**
 * Branches are checked in order and the first match wins: an empty selection first, then blank
 * comments, then zero quantities. For example, a missing item with a blank comment and quantity 0
 * gets only the comments message. Selected items use missingComment and missingItemCount, while
 * the other two lists use missingItemComment and missingItemQuantity.
 */
private fun validateMissingItems(
    model: MissingItemViewModel,
    context: Context,
    showDialog: MutableState<Boolean>
) {
    val missingItems = model.missingItems.value
    val selectedMissingItems = model.selectedMissingItems.value
    val pendingItems = model.pendingItems.value

    when {
        // A selection counts as empty only when all three lists are empty; any single entry moves
        // on to the comment checks.
        missingItems.isEmpty() && selectedMissingItems.isEmpty() && pendingItems.isEmpty() ->
            context.toastError(context.getString(R.string.select_items_first))

        selectedMissingItems.any { it.missingComment.isBlank() } ->
            context.toastError(context.getString(R.string.comments_are_required_message))

        missingItems.any { it.missingItemComment.isBlank() } ->
            context.toastError(context.getString(R.string.comments_are_required_message))

        pendingItems.any { it.missingItemComment.isBlank() } ->
            context.toastError(context.getString(R.string.comments_are_required_message))

        missingItems.any { it.missingItemQuantity == 0 } ->
            context.toastError(context.getString(R.string.lbl_missing_qty_required))

        selectedMissingItems.any { it.missingItemCount == 0 } ->
            context.toastError(context.getString(R.string.lbl_missing_qty_required))

        pendingItems.any { it.missingItemQuantity == 0 } ->
            context.toastError(context.getString(R.string.lbl_missing_qty_required))

        else -> showDialog.value = true
    }

}

/**
 * Adds three sections to the list in fixed order: menu items, then third-party items, then combos;
 * any null list from the order detail becomes empty.
 */
private fun LazyListScope.populateMissingItemsList(
    model: MissingItemViewModel,
    orderDetail: State<UiMissingItemsOrderDetail?>,
    isReported: Boolean,
) {
    val itemsList = orderDetail.value?.menuItemDetail ?: emptyList()
    // Once reported, only items with a missing quantity above zero are listed. The key joins a
    // list tag, the position and the id so that repeated ids stay unique, e.g. two rows with id 7
    // get "menu.0.7" and "menu.1.7".
    LazyColumn@ itemsIndexed(
        items = itemsList.filter { !isReported || it.missingItemQuantity > 0 },
        key = { idx, item -> "menu.$idx.${item.menuItemId}" }) { idx, menuItem ->
        MenuItemContent(
            listSize = itemsList.size,
            item = idx,
            menuItem = menuItem,
            orderDetail = orderDetail,
            isReported = isReported,
            viewModel = model,
        )

    }

    val thirdPartyItemsList = orderDetail.value?.thirdPartyOrderDetails ?: emptyList()
    // Third-party items follow the same filter and key rule, using their own tag and their id.
    LazyColumn@ itemsIndexed(
        items = thirdPartyItemsList.filter { !isReported || it.missingItemQuantity > 0 },
        key = { idx, item -> "thirdParty.$idx.${item.id}" }) { idx, thirdPartyItem ->
        ThirdPartyItemContent(
            listSize = thirdPartyItemsList.size,
            item = idx,
            thirdPartyItem = thirdPartyItem,
            orderDetail = orderDetail,
            isReported = isReported,
            viewModel = model,
        )

    }

    // Combos are filtered on missingItemCount rather than missingItemQuantity, and their key has
    // no tag, e.g. position 0 with comboId 7 gives "0.7". The key is still distinct from the
    // tagged "menu." and "thirdParty." keys.
    val comboMenuList = orderDetail.value?.comboList ?: emptyList()
    LazyColumn@ itemsIndexed(
        items = comboMenuList.filter { !isReported || it.missingItemCount > 0 },
        key = { idx, item -> "$idx.${item.comboId}" }) { idx, comboItem ->
        ComboItemContent(
            listSize = comboMenuList.size,
            item = idx,
            comboItem = comboItem,
            orderDetail = orderDetail,
            isReported = isReported,
            viewModel = model,
        )

    }


}
