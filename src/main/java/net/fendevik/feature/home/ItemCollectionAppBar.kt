/*
 * Draws the item-collection top bar. The title and back-button slots come from
 * ItemCollectionTitleContent and ItemCollectionBackButton objects, each invoked with the current
 * composer.
 */
package net.fendevik.feature.home

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.fendevik.feature.home.ItemCollectionBackButton
import net.fendevik.feature.home.ItemCollectionTitleContent

/**
 * By default the title is hidden and the bar is transparent. ItemCollectionScreen sets showTitle
 * once the list scrolls past its header image.
 */
@Composable
fun ItemCollectionAppBar(
    modifier: Modifier = Modifier,
    title: String,
    titleColor: Color,
    onBackClicked: () -> Unit,
    showTitle: Boolean = false,
    backgroundColor: Color = Color.Transparent
) {

    // The bar stays transparent while the title is hidden, so backgroundColor only shows once
    // showTitle is true.
    val colors = TopAppBarDefaults.topAppBarColors(
        containerColor = if (showTitle) backgroundColor else Color.Transparent
    )
    // titleColor is passed on as its value converted to Long, and each slot's invoke receives
    // currentComposer and 0.
    TopAppBar(
        title = { ItemCollectionTitleContent(showTitle, title, titleColor.value.toLong()).invoke(currentComposer, 0) },
        modifier = modifier,
        navigationIcon = {
            ItemCollectionBackButton(onBackClicked).invoke(currentComposer, 0)
        },
        colors = colors
    )
}
