package net.fendevik.feature.prime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The non-dismissable loading dialog of LazyLoadingKt (written in compiled form). */
@Composable
fun LazyLoading() {
    LazyLoadingKt.LazyLoading(currentComposer, 0)
}
