/*
 * Holds a second no-op RowScope composable, also exposed as a plain static field.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@JvmField
val CompactAppBarEmptyLambda4: @Composable RowScope.() -> Unit = { }
