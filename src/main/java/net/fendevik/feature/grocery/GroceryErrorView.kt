/*
 * Compose views that show error, empty-list and no-results states for the grocery feature.
 * GroceryErrorView chooses one view for each GroceryException subtype and passes the optional
 * retry callback to it unchanged. Four of those views build their content through ErrorView, which
 * stacks an icon, a title, a message and a retry button, drawing each part only when it is
 * non-null. EmptyListStateView and NoResultsView are separate centred column layouts with no retry
 * action.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.core.ui.sharedcomponent.errors.title
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
internal fun GroceryErrorView(
    screenError: GroceryException,
    onRetry: (() -> Unit)? = null
) {
    // NetworkFailure and UnexpectedError hand over their wrapped error, and the views they reach
    // draw nothing when that error is null. UnknownNetworkError shows the empty-list view and
    // drops onRetry, so that case never shows a retry button.
    when (screenError) {
        is NoInternetError -> NoInternetView(onRetry = onRetry)
        is RetryableFailure -> ServerErrorView(onRetry = onRetry)
        is NetworkFailure -> NetworkErrorView(error = (screenError as? NetworkFailure)?.error, onRetry = onRetry)
        is UnexpectedError -> GeneralErrorView(error = (screenError as? UnexpectedError)?.error, onRetry = onRetry)
        is UnknownNetworkError -> EmptyListStateView()
    }
}

/**
 * Empty state view for an empty list
 */
@Composable
fun EmptyListStateView(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.horse),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The empty-list illustration has a fixed size of 72dp, whatever the screen size.
        FendevikImage(modifier = Modifier.size(72.dp), imageRes = R.drawable.ic_empty_menu_list)

        Text(
            text = stringResource(id = R.string.empty_state_menu_list_title),
            style = EvolvTheme.typography.heading.xSmall,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )

        Text(
            text = stringResource(id = R.string.empty_state_menu_list_message),
            color = EvolvTheme.colors.content.secondary.default,
            style = EvolvTheme.typography.paragraph.small.regular,
            textAlign = TextAlign.Center,
        )
        // This spacer takes 30% of the available height below the texts, so the centred group sits
        // above the vertical middle of the screen instead of exactly on it.
        Spacer(modifier = Modifier.fillMaxSize(fraction = 0.3f))
    }
}

@Composable
fun NoInternetView(onRetry: (() -> Unit)? = null) {
    // A null onRetry hides the retry button in ErrorView, so the user sees only the icon and the
    // texts.
    ErrorView(
        icon = R.drawable.ic_no_internet,
        title = stringResource(id = R.string.lbl_no_internet),
        message = stringResource(id = R.string.lbl_no_internet_message),
        onRetry = onRetry
    )
}

@Composable
fun GeneralErrorView(error: FendevikError?, onRetry: (() -> Unit)? = null) {
    // A null error draws nothing, not even the retry button. Only the presence of the error is
    // used, because the title and message come from fixed string resources.
    error?.let {
        ErrorView(
            icon = R.drawable.ic_warning_error,
            title = stringResource(id = R.string.general_error_title),
            message = stringResource(id = R.string.general_error_message),
            onRetry = onRetry
        )
    }
}

@Composable
fun NetworkErrorView(error: FendevikError?, onRetry: (() -> Unit)? = null) {
    // As in GeneralErrorView, a null error draws nothing at all.
    error?.let {
        ErrorView(
            icon = R.drawable.ic_warning_error,
            title = "${error.title()}: ${error.message}",
            onRetry = onRetry
        )
    }
}

@Composable
fun ServerErrorView(onRetry: (() -> Unit)? = null) {
    // The error's details are not shown here. Only fixed alert and try-again strings appear,
    // whatever the server failure was.
    ErrorView(
        icon = R.drawable.ic_warning_error,
        title = stringResource(id = R.string.ALERT),
        message = stringResource(id = R.string.msg_try_again),
        onRetry = onRetry
    )
}

/**
 * Empty state view for when search returns no results
 */
@Composable
fun NoResultsView(searchQuery: String) {
    when {
        else -> {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The query is wrapped in literal double quotes before it goes into the format
                // string, so a search for milk displays as "milk" inside the sentence.
                Text(
                    text = stringResource(id = R.string.no_results_for_query, "\"${searchQuery}\""),
                    color = EvolvTheme.getPrimaryColor(),
                    style = EvolvTheme.typography.paragraph.medium.emphasized,
                )
                Text(
                    text = stringResource(id = R.string.msg_search_empty_state),
                    color = EvolvTheme.colors.content.tertiary.default,
                    style = EvolvTheme.typography.paragraph.small.regular,
                )
            }
        }
    }
}

@Composable
fun ErrorView(
    icon: Int? = null,
    title: String? = null,
    message: String? = null,
    onRetry: (() -> Unit)? = null
) {
    // verticalScroll lets long titles or messages scroll on short screens. wrapContentSize sizes
    // the column to its content rather than to the whole screen.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = EvolvTheme.spacing.cat)
            .wrapContentHeight(Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon?.let { FendevikImage(imageRes = it) }
        // The gap before the title is added only when a title exists. Without an icon, this spacer
        // is still drawn at the top.
        title?.let {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.ant))
            Text(
                text = title,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.heading.small.copy(
                    color = EvolvTheme.getPrimaryColor(),
                    fontWeight = FontWeight.Medium
                )
            )
        }
        // The message follows the same pattern as the title: its gap and its text both appear only
        // when it is non-null.
        message?.let {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.ant))
            Text(
                text = message,
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.paragraph.small.regular.copy(
                    color = EvolvTheme.colors.content.secondary.default
                )
            )
        }
        // The button appears only when onRetry is non-null. It always has isLoading set to false,
        // so it never shows progress, and each click calls onRetry directly.
        onRetry?.let {
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.bird))
            PrimaryButton(
                text = stringResource(id = R.string.lbl_try_again),
                modifier = Modifier.fillMaxWidth(),
                isLoading = false,
                onClick = it
            )
        }
    }
}
