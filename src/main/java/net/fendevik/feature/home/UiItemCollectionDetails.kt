package net.fendevik.feature.home

import androidx.compose.ui.graphics.Color

/**
 * Represents the details of item collection.
 *
 * @property backgroundColor is the background color of details background.
 * @property headerImage is the image in details header
 * @property headerTitle is the title in details header.
 * @property items represents the items in a collection.
 */
data class UiItemCollectionDetails(
    val backgroundColor: Color,
    val headerImage: String,
    val headerTitle: String,
    val items: ArrayList<Any>
)
