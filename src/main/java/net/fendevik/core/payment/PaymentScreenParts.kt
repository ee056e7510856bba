package net.fendevik.core.payment

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar

/**
 * The payments screen's top bar: the centred payments title, whose back sends NavigateBack and
 * leaves the navigation itself to the callback.
 */
internal fun PaymentTopBarContent(
    onNavigateBack: (PaymentNavigationAction) -> Unit
): @Composable () -> Unit = {
    FendevikCenterAlignedAppBar(
        title = stringResource(R.string.lbl_payments),
        containerColor = EvolvTheme.colors.bg.primary.default,
        onNavigationClick = { onNavigateBack(PaymentNavigationAction.NavigateBack) }
    )
}

/**
 * The payments screen's body: the side menu's saved payment methods (or the empty notice), the
 * add-new-card button, and the delete dialog a method's delete icon opens.
 */
internal fun PaymentContent(
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    modifier: Modifier,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    val methods = state.paymentMethodsList
    val methodItem = PaymentMethodItemsContent(methods) { method ->
        SelectPaymentMethodAction(onEvent, method).invoke()
    }
    val addNewCardItem = AddNewCardItem(Modifier) { onEvent(it) }
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        if (methods.isEmpty()) {
            item { EmptyPaymentMethodsItem() }
        } else {
            items(methods.size) { index -> with(methodItem) { invoke(index) } }
        }
        item { with(addNewCardItem) { addNewCard() } }
    }

    if (state.showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { onEvent(ToggleDeleteDialogVisibility(false)) },
            title = { Text(text = stringResource(R.string.delete_credit_card)) },
            text = { Text(text = stringResource(R.string.delete_confirmation)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        // The id was set when the dialog was opened for that method
                        onEvent(DeleteCard(Division.SIDE_MENU, state.paymentMethodToBeDeletedID))
                        onEvent(ToggleDeleteDialogVisibility(false))
                    }
                ) { DeleteButtonText() }
            },
            dismissButton = {
                TextButton(onClick = { onEvent(ToggleDeleteDialogVisibility(false)) }) {
                    CancelButtonText()
                }
            },
            containerColor = EvolvTheme.colors.bg.primary.default,
        )
    }
}
