/*
 * Builds the search sheet body: a top row with a back button and a search bar, followed by either
 * the result list or a no-results message. Typing writes the text into the shared query state and
 * then forwards it through onQueryChange. The caller supplies the items, which are not filtered
 * here. The focusRequester is attached to the search bar, so the caller can move focus into it.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.search.SearchProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

class SearchSheetContent(
    private val items: List<UiMenuListItem>,
    private val onBack: (() -> Unit)?,
    private val focusRequester: FocusRequester,
    private val onQueryChange: ((String) -> Unit),
    private val query: MutableState<String>,
    private val expanded: Boolean,
    private val onItemSelected: (UiMenuListItem) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /**
     * The column fills the sheet, so the results below the row take the remaining height.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = EvolvTheme.colors.surface.primary.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(end = EvolvTheme.spacing.cat)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null onBack makes the button do nothing, but it stays enabled.
                IconButton(
                    painterResource(R.drawable.ic_back),
                    { onBack?.invoke() },
                    style = IconButtonProperties.Style.Tertiary,
                    size = IconButtonProperties.Size.Small,
                    isEnabled = true
                )

                // The state is updated before onQueryChange is called. The field therefore shows
                // the new text even if the callback does not update the list.
                SearchBar(
                    query.value,
                    { newQuery ->
                        query.value = newQuery
                        onQueryChange(newQuery)
                    },
                    Modifier
                        .fillMaxWidth()
                        .shadow(3.dp, EvolvTheme.shapes.sun)
                        .focusRequester(focusRequester),
                    stringResource(R.string.search_menu),
                    null,
                    true,
                    SearchProperties.Style.Default,
                    SearchProperties.Size.Small
                )
            }
            // The results fade in and out as the list becomes non-empty or empty.
            AnimatedVisibility(visible = items.isNotEmpty()) {
                // A new instance is built on each composition and invoked at once with the
                // AnimatedVisibilityScope.
                SearchResultsContent(items = items,
                    enabled = expanded,
                    onItemClick = onItemSelected,
                    onDismiss = onBack)(this)
            }

            // The qualified this reads the class's query state. With an empty query and no items,
            // neither the list nor the message shows.
            if (items.isEmpty() && this@SearchSheetContent.query.value.isNotEmpty()) {
                NoResultsView(searchQuery = this@SearchSheetContent.query.value)
            }
        }
    }

    /**
     * Runs Content on the ColumnScope passed in by the caller.
     */
    @Composable
    override fun invoke(scope: ColumnScope) = scope.Content()
}
