/*
 * Draws a clickable eye icon that shows and flips a password-visibility flag held in a
 * MutableState the caller owns. Whatever else reads that state recomposes on each tap.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.fendevik.evolv.foundation.theme.EvolvTheme

class PasswordVisibilityIcon(
    private val isPasswordVisible: MutableState<Boolean>
) {
    @Composable
    fun renderIcon() {
        // true picks ic_visibility and false picks ic_visibility_off. Reading value here makes
        // this icon recompose when the flag changes.
        val visibilityIcon =
            when (isPasswordVisible.value) {
                true -> ImageVector.vectorResource(id = R.drawable.ic_visibility)
                else -> ImageVector.vectorResource(id = R.drawable.ic_visibility_off)
            }
        Icon(
            imageVector = visibilityIcon,
            contentDescription = null,
            modifier = Modifier.clickable(onClick = {
                togglePasswordVisibility(isPasswordVisible)
            }),
            tint = EvolvTheme.colors.content.secondary.default
        )
    }

    private companion object {
        private fun togglePasswordVisibility(
            isPasswordVisible: MutableState<Boolean>
        ) {
            // Writes through the shared state rather than a local copy, so the change reaches
            // every reader.
            isPasswordVisible.value = !isPasswordVisible.value
        }
    }
}
