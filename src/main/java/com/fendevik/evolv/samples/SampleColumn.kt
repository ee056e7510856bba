package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The page every *Samples composable lays its examples on: a scrolling column on the theme's
 * primary background, the examples spaced by the theme's spacing.
 */
@Composable
internal fun SampleColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(EvolvTheme.colors.bg.primary.default)
            .verticalScroll(rememberScrollState())
            .padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
