/*
 * Draws the search screen's top bar: a themed back button followed by a search field in one row.
 * The query comes in as State and is read inside the bar. Each edit and each back click goes
 * straight to the caller's callbacks, and no local state is kept.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.search.SearchProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Taking State rather than String means the key is read inside this function rather than by the
 * caller.
 */
@Composable
fun FendevikSearchAppBar(
    searchKey: State<String>,
    onSearchKeyChange: (String) -> Unit,
    onBackClicked: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // Top padding uses the theme's horse spacing, and children are centered vertically so the
        // button lines up with the field.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = EvolvTheme.spacing.horse),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {

            // Row measures children in order, so the search bar's fillMaxWidth fills only the
            // width left after the back button.
            NavigationIconButton(onBackClicked = onBackClicked)

            // Reading searchKey.value here makes this app bar recompose whenever the key changes.
            SearchView(
                query = searchKey.value,
                onSearchKeyChange = onSearchKeyChange,
            )
        }
    }
}

/**
 * The text shown is always query, so an edit appears only once the caller feeds the new value
 * back.
 */
@Composable
fun SearchView(
    query: String,
    onSearchKeyChange: (String) -> Unit,
) {
    // The placeholder and leading logo come from core UI resources, and size and style are fixed
    // to Regular and Default.
    SearchBar(
        value = query,
        onValueChange = onSearchKeyChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.cat),
        placeholder = stringResource(id = net.fendevik.core.ui.R.string.lbl_search_view),
        leadingIcon = painterResource(net.fendevik.core.ui.R.drawable.ic_fendevik_new_logo_gray),
        size = SearchProperties.Size.Regular,
        style = SearchProperties.Style.Default,
    )
}

/**
 * The click lambda calls onBackClicked directly, and the colors pair the primary surface with the
 * primary content color.
 */
@Composable
fun NavigationIconButton(
    onBackClicked: () -> Unit,
) {
    // The padding is applied before size, so the start inset is added outside the goat-sized
    // button.
    IconButton(
        onClick = { onBackClicked.invoke() },
        modifier = Modifier
            .padding(
                start = EvolvTheme.spacing.cat,
            )
            .size(EvolvTheme.spacing.goat),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = EvolvTheme.colors.surface.primary.default,
            contentColor = EvolvTheme.colors.content.primary.default,
        ),
    ) {
        Icon(
            painter = painterResource(id = net.fendevik.core.ui.R.drawable.ic_back),
            contentDescription = "",
        )
    }
}
