/*
 * Treats a top app bar as collapsed once its collapsed fraction exceeds 0.5, so exactly 0.5 counts
 * as expanded.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.ui.extensions

import androidx.compose.material3.TopAppBarScrollBehavior

fun TopAppBarScrollBehavior.isCollapsed() = state.collapsedFraction.run { this > 0.5F }
