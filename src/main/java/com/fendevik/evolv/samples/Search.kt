/*
 * A preview places a themed SearchBar at the top of a full-size column and holds the query in
 * remembered state. Typed text goes out through onValueChange into searchValue and comes back in
 * as value, so the field only shows what was typed because of that loop.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.fendevik.evolv.components.search.SearchBar
import com.fendevik.evolv.components.search.SearchProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview
@Composable
fun SearchPreview() {
    // The query starts as an empty string, so the placeholder text is what shows first.
    var searchValue by remember { mutableStateOf("") }

    EvolvTheme() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = EvolvTheme.colors.bg.primary.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The trailing null, false, style and size arguments are matched by position to
            // whatever parameters follow placeholder in SearchBar's declaration, so reordering
            // that declaration changes their meaning.
            SearchBar(
                value = searchValue,
                onValueChange = { searchValue = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(EvolvTheme.spacing.cat),
                placeholder = "Search",
                null,
                false,
                SearchProperties.Style.Default,
                SearchProperties.Size.Regular
            )
        }
    }
}
