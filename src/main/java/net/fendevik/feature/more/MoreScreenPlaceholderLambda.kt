/*
 * List-item content that composes nothing, usable as an empty lazy-list slot.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val MoreScreenPlaceholderLambda: @Composable LazyItemScope.() -> Unit = {}
