/*
 * Shows centered full-screen error and empty-result states for search, and turns a failed paging
 * refresh into such a state with a retry button. ErrorView stacks an optional icon, title, message
 * and button, adding each element's spacer only when that element is present. The no-results view
 * passes only a title and a message, so it shows no icon and no button. The paging extension reads
 * the refresh error, maps it to a title and a message, and wires retry to send a reset event and
 * then refresh the paged items.
 */
package net.fendevik.feature.search

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.message
import net.fendevik.core.ui.sharedcomponent.errors.title
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
fun NoResultsFondView() {
    ErrorView(
        title = stringResource(id = R.string.lbl_no_results_found_title),
        message = stringResource(id = R.string.lbl_no_results_found_message)
    )
}

@Composable
fun ErrorView(
    @DrawableRes icon: Int? = null,
    title: String? = null,
    message: String? = null,
    onTryAgain: (() -> Unit)? = null
) {
    // Fills the screen but wraps its content height and centers it vertically, so short content
    // sits in the middle instead of at the top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.cat)
            .wrapContentHeight(align = Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let {
            FendevikImage(imageRes = it)
        }

        // Each spacer sits inside its let, so a missing title or message leaves no empty gap.
        title?.let {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = it,
                style = EvolvTheme.typography.heading.small.copy(
                    color = EvolvTheme.colors.content.primary.default,
                    fontWeight = FontWeight.Bold
                ),
                textAlign = TextAlign.Center
            )
        }

        message?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = it,
                style = EvolvTheme.typography.paragraph.medium.regular.copy(
                    color = EvolvTheme.colors.content.secondary.default
                ),
                textAlign = TextAlign.Center
            )
        }

        // The button appears only when a callback is given, so callers without a retry action get
        // a static message.
        onTryAgain?.let {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.wolf))
            PrimaryButton(
                label = stringResource(id = R.string.lbl_try_again),
                modifier = Modifier.fillMaxWidth(),
                loading = false,
                onClick = it
            )
        }
    }
}

@Composable
internal fun LazyPagingItems<*>.GlobalSearchHandleError(
    onEvent: (event: SearchEvent) -> Unit = ::ignoreViewEvent
) {
    // Call this only while the refresh state is LoadState.Error; any other state makes the cast
    // throw ClassCastException.
    val loadError = loadState.refresh as LoadState.Error
    // Errors that are not FendevikError are wrapped as General with their localized message, which
    // may be null, so title() and message() always get a FendevikError.
    val error = loadError.error.let {
        if (it is FendevikError) it
        else FendevikError.General(it.localizedMessage)
    }
    val errorTitle = error.title()
    val errorMessage = error.message()
    // The lambda captures the paging items, so retrying refreshes the same list that failed.
    val onRetry = { retryRefresh(onEvent, this) }

    ErrorView(
        title = errorTitle,
        message = errorMessage,
        onTryAgain = onRetry
    )
}

/**
 * This default handler does nothing, so retry still refreshes the items when the caller passes no
 * handler.
 */
private fun ignoreViewEvent(event: SearchEvent) {
    // ignore view event
}

// Resets the search state and reloads the paged results.
private fun retryRefresh(onEvent: (event: SearchEvent) -> Unit, items: LazyPagingItems<*>) {
    // The reset event reaches the handler before the refresh starts.
    onEvent(ResetSearchEvent)
    items.refresh()
}
