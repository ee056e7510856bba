/*
 * Shows a fully expanded search bottom sheet while isVisible is true, and sends typed text and
 * picked items back to the caller. The caller supplies the already filtered searchMenuList. The
 * query text sits in one remembered holder, and both the focus effect and the sheet content share
 * it. Focus and keyboard handling run in an effect keyed on isVisible.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
internal fun MenuItemsSearchSheet(
    onDismiss: (() -> Unit)? = null,
    isVisible: Boolean,
    onQueryChange: (String) -> Unit = {},
    expanded: Boolean,
    searchMenuList: List<UiMenuListItem>,
    onItemClick: (UiMenuListItem) -> Unit,
) {
    // Kept as the state object, not only through the delegate, so the same holder can be passed to
    // the focus effect and to the content.
    val queryState = remember { mutableStateOf("") }
    var query by queryState
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Restarts on every change of isVisible, so it also runs on hide, when the sheet is not
    // composed.
    LaunchedEffect(isVisible) {
        SearchFieldFocusEffect(
            shouldRequestFocus = isVisible,
            focusRequester = focusRequester,
            focusManager = focusManager,
            keyboardController = keyboardController,
            queryState = queryState,
        )
    }
    if (isVisible) {
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            shouldDismissOnBackPress = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                start = 0.dp,
                top = EvolvTheme.spacing.deer,
                end = 0.dp,
                bottom = EvolvTheme.spacing.cow,
            ),
            verticalArrangement = Arrangement.Center,
            dragHandle = null,
        ) {
            // SearchSheetContent is built from the current arguments and then invoked with this
            // sheet scope as its receiver. Typed text updates the local query before it is
            // forwarded.
            SearchSheetContent(
                items = searchMenuList,
                onBack = onDismiss,
                focusRequester = focusRequester,
                onQueryChange = {
                    query = it
                    onQueryChange(it)
                },
                query = queryState,
                expanded = expanded,
                onItemSelected = onItemClick,
            ).invoke(this)
        }
    }
}
