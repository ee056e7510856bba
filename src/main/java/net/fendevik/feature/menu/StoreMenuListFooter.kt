package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/** The space below the last menu item, so the cart button does not cover it. */
@Composable
fun menuListFooter() {
    Spacer(Modifier.height(EvolvTheme.spacing.horse))
}
