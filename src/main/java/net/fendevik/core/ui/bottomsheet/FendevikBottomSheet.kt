/*
 * Shows a modal Material 3 bottom sheet themed from EvolvTheme and places the caller's content
 * through BottomSheetContent. The sheet state's confirmValueChange rule refuses the Hidden state
 * unless hideSheetOnStateChanged is true. By default that flag is true only when a dismiss
 * callback was given.
 */
package net.fendevik.core.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.BottomSheetContent
import net.fendevik.core.ui.BottomSheetWindowInsets

/**
 * hideSheetOnStateChanged takes its default from onDismissRequest, so it must stay after that
 * parameter. Passing it explicitly breaks that link.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FendevikBottomSheet(
    containerColor: Color = EvolvTheme.colors.bg.primary.default,

    onDismissRequest: (() -> Unit)? = null,
    shouldDismissOnBackPress: Boolean = false,
    skipPartiallyExpanded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(EvolvTheme.spacing.rabbit),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
    dragHandle: (@Composable () -> Unit)? = { BottomSheetDefaults.DragHandle() },
    hideSheetOnStateChanged: Boolean = onDismissRequest != null,
    showHandle: Boolean = true,
    hasMinHeight: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Example: onDismissRequest is null and the flag keeps its default of false. A swipe to Hidden
    // then returns false and is refused, while a move to Expanded or PartiallyExpanded returns
    // true.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        // Without a dismiss callback the sheet opens but is not hidden
        confirmValueChange = {
            hideSheetOnStateChanged || it != SheetValue.Hidden
        }
    )

    // ModalBottomSheet needs a non-null callback, so null becomes a no-op. Dismissal then does
    // nothing beyond the state rule above.
    val onDismiss = onDismissRequest ?: {}

    // With showHandle false, no handle is drawn even if dragHandle is set. By default
    // shouldDismissOnBackPress is false, so back press does not dismiss the sheet. The window
    // insets are always BottomSheetWindowInsets.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = containerColor,
        dragHandle = if (showHandle) dragHandle else null,
        // A sheet with a minimum height keeps its size while its content loads
        modifier = if (hasMinHeight) Modifier.heightIn(min = 300.dp) else Modifier,
        contentWindowInsets = {
            BottomSheetWindowInsets
        },
        properties = ModalBottomSheetDefaults.properties(
            shouldDismissOnBackPress = shouldDismissOnBackPress
        )) {
        // Padding, arrangement and content are forwarded, and the result is invoked at once inside
        // the sheet's content lambda.
        BottomSheetContent(
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = content
        ).run { invoke() }


    }

}
