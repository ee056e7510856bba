/*
 * Renders the menu screen's failure and empty states with Jetpack Compose. MenuErrorView picks one
 * view for each MenuException case, and four of those views hand off to ErrorView, which stacks an
 * optional icon, title, message and retry button in a centered, scrollable column. Each view
 * passes onRetry straight through, so a null callback hides the retry button.
 * MenuListEmptyStateView and NoResultsView build their own centered columns and never offer a
 * retry.
 */
package net.fendevik.feature.menu

import androidx.annotation.DrawableRes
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
import androidx.compose.ui.text.TextStyle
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
fun MenuErrorView(
    screenError: MenuException,
    onRetry: (() -> Unit)? = null,
) {
    // EmptyListError drops onRetry, so an empty menu never shows a retry button, while the other
    // cases forward it unchanged.
    when (screenError) {
        is MenuException.ServerError -> ServerErrorView(onRetry)
        is MenuException.NoInternetError -> NoInternetView(onRetry)
        is MenuException.GeneralError -> GeneralErrorView(screenError.fendevikError, onRetry)
        is MenuException.NetworkError -> NetworkErrorView(screenError.fendevikError, onRetry)
        is MenuException.EmptyListError -> MenuListEmptyStateView()
    }
}

@Composable
fun NetworkErrorView(
    error: FendevikError?,
    onRetry: (() -> Unit)? = null,
) {
    // A null error draws nothing at all. Otherwise the title joins the error's title() and its
    // message with a colon and a space, and no separate message is passed, so only the icon, title
    // and optional button appear.
    error?.let {
        ErrorView(
            icon = R.drawable.ic_warning_error,
            title = "${error.title()}: ${error.message}",
            onRetry = onRetry
        )
    }
}

@Composable
fun MenuListEmptyStateView(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = EvolvTheme.spacing.horse, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FendevikImage(
            modifier = Modifier.size(72.dp),
            imageRes = R.drawable.ic_empty_menu_list,
        )

        Text(
            modifier = Modifier,
            text = stringResource(R.string.empty_state_menu_list_title),
            style = EvolvTheme.typography.heading.xSmall,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        Text(
            modifier = Modifier,
            text = stringResource(R.string.empty_state_menu_list_message),
            color = EvolvTheme.colors.content.secondary.default,
            style = EvolvTheme.typography.paragraph.small.regular,
            textAlign = TextAlign.Center
        )

        // The spacer asks for 30% of the column's maximum size and sits below the texts. Because
        // the arrangement is centered, this pushes the image and texts above the vertical middle.
        Spacer(Modifier.fillMaxSize(fraction = .3f))
    }
}


@Composable
fun NoInternetView(
    onRetry: (() -> Unit)? = null,
) {
    ErrorView(
        icon = R.drawable.ic_no_internet,
        title = stringResource(R.string.lbl_no_internet),
        message = stringResource(R.string.lbl_no_internet_message),
        onRetry = onRetry,
    )
}

@Composable
fun GeneralErrorView(
    error: FendevikError?,
    onRetry: (() -> Unit)? = null,
) {
    // The error is only checked for null; its contents are never read, because the title and
    // message come from fixed string resources.
    error?.let {
        ErrorView(
            icon = R.drawable.ic_warning_error,
            title = stringResource(R.string.general_error_title),
            message = stringResource(R.string.general_error_message),
            onRetry = onRetry
        )

    }
}

@Composable
fun ServerErrorView(
    onRetry: (() -> Unit)? = null,
) {
    ErrorView(
        icon = R.drawable.ic_warning_error,
        title = stringResource(R.string.ALERT),
        message = stringResource(R.string.msg_try_again),
        onRetry = onRetry
    )
}

@Composable
fun NoResultsView(
    searchQuery: String
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "\"$searchQuery\"".let {
                stringResource(R.string.no_results_for_query, it)
            },
            color = EvolvTheme.primaryContentColor(),
            style = EvolvTheme.typography.paragraph.medium.emphasized
        )
        Text(
            text = stringResource(R.string.msg_search_empty_state),
            color = EvolvTheme.colors.content.tertiary.default,
            style = EvolvTheme.typography.paragraph.small.regular
        )
    }
}

@Composable
fun ErrorView(
    @DrawableRes icon: Int? = null,
    title: String? = null,
    message: String? = null,
    onRetry: (() -> Unit)? = null,
) {
    // The scroll state is remembered, so the scroll position survives recomposition. Scrolling
    // lets a long title or message stay reachable on short screens.
    val state = rememberScrollState()
    // Padding comes after verticalScroll, so it is part of the scrolled content rather than a
    // fixed frame. wrapContentHeight then centers the column vertically when it is shorter than
    // the space it gets.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .verticalScroll(state)
            .padding(
                horizontal = EvolvTheme.spacing.cat,
                vertical = 0.dp
            )
            .wrapContentHeight(Alignment.CenterVertically),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each part is optional. Every spacer is added together with its element, so a missing
        // part leaves no stray gap, and a call with all four left null renders an empty column.
        if (icon != null) {
            FendevikImage(imageRes = icon)
        }

        if (title != null) {
            Spacer(Modifier.height(EvolvTheme.spacing.ant))
            Text(
                text = title,
                style = EvolvTheme.typography.heading.medium.copy(
                    color = EvolvTheme.primaryContentColor(),
                    fontWeight = FontWeight.Medium,
                ),
                textAlign = TextAlign.Center,
            )
        }

        if (message != null) {
            Spacer(Modifier.height(EvolvTheme.spacing.ant))
            Text(
                text = message,
                style = EvolvTheme.typography.paragraph.small.regular.copy(
                    color = EvolvTheme.colors.content.secondary.default
                ),
                textAlign = TextAlign.Center
            )
        }

        if (onRetry != null) {
            // This gap is taken from the theme's bird spacing, while the title and message use ant
            // spacing. This sets the button apart from the text above it.
            Spacer(Modifier.height(EvolvTheme.spacing.bird))
            PrimaryButton(
                text = stringResource(R.string.lbl_try_again),
                modifier = Modifier.fillMaxWidth(),
                onClick = onRetry
            )
        }
    }
}
